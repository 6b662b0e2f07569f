/*
 * Wraps the fragment_mytune_crbt layout, rooted at a NestedScrollView, in eighteen typed child
 * fields: two buttons, a card, a constraint layout, an image, two RecyclerViews, a custom
 * SwitchMyTune, seven text views and three plain views. inflate creates the tree and passes its
 * root to bind. bind looks up every id in field order, stops at the first one absent with a
 * NullPointerException carrying its resource name, and otherwise builds the binding through the
 * private constructor.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.customview.SwitchMyTune;

public final class MytuneCrbtBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a plain Button while the next field is a MaterialButton; bind's assignments cast
   * to these types, so changing a widget class in the layout needs the field type changed too.
   */
  @NonNull
  public final Button btAddCallerGroup;

  @NonNull
  public final MaterialButton btDefaultConfigSettings;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivThumbDefaultConfig;

  @NonNull
  public final RecyclerView rvCallerGroup;

  @NonNull
  public final RecyclerView rvSpecialCallerId;

  /**
   * A custom view class; the view under switchCrbt must be a SwitchMyTune or a subclass of it, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMyTune switchCrbt;

  @NonNull
  public final TextView tvCrbtService;

  @NonNull
  public final TextView tvDefaultConfig;

  @NonNull
  public final TextView tvLabelCallerGroup;

  @NonNull
  public final TextView tvLabelCrbt;

  @NonNull
  public final TextView tvLabelSpecialCallerId;

  @NonNull
  public final TextView tvNoCallerGroup;

  @NonNull
  public final TextView tvSongCount;

  /**
   * view5, view6 and view7 are typed as plain View, so any widget with these ids satisfies bind.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Private, so the only way to get an instance is bind, which passes only non-null views.
   */
  private MytuneCrbtBinding(@NonNull NestedScrollView rootView, @NonNull Button btAddCallerGroup,
      @NonNull MaterialButton btDefaultConfigSettings, @NonNull CardView cardView2,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivThumbDefaultConfig,
      @NonNull RecyclerView rvCallerGroup, @NonNull RecyclerView rvSpecialCallerId,
      @NonNull SwitchMyTune switchCrbt, @NonNull TextView tvCrbtService,
      @NonNull TextView tvDefaultConfig, @NonNull TextView tvLabelCallerGroup,
      @NonNull TextView tvLabelCrbt, @NonNull TextView tvLabelSpecialCallerId,
      @NonNull TextView tvNoCallerGroup, @NonNull TextView tvSongCount, @NonNull View view5,
      @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.btAddCallerGroup = btAddCallerGroup;
    this.btDefaultConfigSettings = btDefaultConfigSettings;
    this.cardView2 = cardView2;
    this.constraintLayout = constraintLayout;
    this.ivThumbDefaultConfig = ivThumbDefaultConfig;
    this.rvCallerGroup = rvCallerGroup;
    this.rvSpecialCallerId = rvSpecialCallerId;
    this.switchCrbt = switchCrbt;
    this.tvCrbtService = tvCrbtService;
    this.tvDefaultConfig = tvDefaultConfig;
    this.tvLabelCallerGroup = tvLabelCallerGroup;
    this.tvLabelCrbt = tvLabelCrbt;
    this.tvLabelSpecialCallerId = tvLabelSpecialCallerId;
    this.tvNoCallerGroup = tvNoCallerGroup;
    this.tvSongCount = tvSongCount;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MytuneCrbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below by hand so bind receives the layout root rather than the
    // parent; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_mytune_crbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytuneCrbtBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failed view's id for the
    // message below.
    missingId: {
      id = R.id.btAddCallerGroup;
      Button btAddCallerGroup = rootView.findViewById(id);
      if (btAddCallerGroup == null) {
        break missingId;
      }

      id = R.id.btDefaultConfigSettings;
      // A MaterialButton is also a Button, but this lookup needs the stricter type; a plain Button
      // under this id throws ClassCastException.
      MaterialButton btDefaultConfigSettings = rootView.findViewById(id);
      if (btDefaultConfigSettings == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivThumbDefaultConfig;
      ImageView ivThumbDefaultConfig = rootView.findViewById(id);
      if (ivThumbDefaultConfig == null) {
        break missingId;
      }

      id = R.id.rvCallerGroup;
      // bind only finds the two RecyclerViews; it sets no adapter or layout manager on them.
      RecyclerView rvCallerGroup = rootView.findViewById(id);
      if (rvCallerGroup == null) {
        break missingId;
      }

      id = R.id.rvSpecialCallerId;
      RecyclerView rvSpecialCallerId = rootView.findViewById(id);
      if (rvSpecialCallerId == null) {
        break missingId;
      }

      id = R.id.switchCrbt;
      SwitchMyTune switchCrbt = rootView.findViewById(id);
      if (switchCrbt == null) {
        break missingId;
      }

      id = R.id.tvCrbtService;
      TextView tvCrbtService = rootView.findViewById(id);
      if (tvCrbtService == null) {
        break missingId;
      }

      id = R.id.tvDefaultConfig;
      TextView tvDefaultConfig = rootView.findViewById(id);
      if (tvDefaultConfig == null) {
        break missingId;
      }

      id = R.id.tvLabelCallerGroup;
      TextView tvLabelCallerGroup = rootView.findViewById(id);
      if (tvLabelCallerGroup == null) {
        break missingId;
      }

      id = R.id.tvLabelCrbt;
      TextView tvLabelCrbt = rootView.findViewById(id);
      if (tvLabelCrbt == null) {
        break missingId;
      }

      id = R.id.tvLabelSpecialCallerId;
      TextView tvLabelSpecialCallerId = rootView.findViewById(id);
      if (tvLabelSpecialCallerId == null) {
        break missingId;
      }

      id = R.id.tvNoCallerGroup;
      TextView tvNoCallerGroup = rootView.findViewById(id);
      if (tvNoCallerGroup == null) {
        break missingId;
      }

      id = R.id.tvSongCount;
      TextView tvSongCount = rootView.findViewById(id);
      if (tvSongCount == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // Reached after all eighteen lookups succeed; the root cast needs the layout's top view to
      // be a NestedScrollView.
      return new MytuneCrbtBinding((NestedScrollView) rootView, btAddCallerGroup,
          btDefaultConfigSettings, cardView2, constraintLayout, ivThumbDefaultConfig, rvCallerGroup,
          rvSpecialCallerId, switchCrbt, tvCrbtService, tvDefaultConfig, tvLabelCallerGroup,
          tvLabelCrbt, tvLabelSpecialCallerId, tvNoCallerGroup, tvSongCount, view5, view6, view7);
    }
    // Example: if tvNoCallerGroup is absent, the thirteen lookups before it pass, id is
    // R.id.tvNoCallerGroup at the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
