/*
 * Binds fragment_mytune_caller_group, whose root is a ScrollView. The children are three buttons
 * (one a MaterialButton), an EditText, two layout containers, a FragmentContainerView, a
 * RecyclerView, three text views and two plain views. inflate creates the tree and passes it to
 * bind, which finds all thirteen children by id in declaration order. The first missing child
 * aborts bind with a NullPointerException naming that id, so a partly bound instance is never
 * returned. All fields are final and are set once in the private constructor.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;

public final class FragmentMytuneCallerGroupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAddNewTune;

  /**
   * The field is typed as MaterialButton, so the layout's view with this id must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btContact;

  @NonNull
  public final Button btSaveCallerGroup;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final FragmentContainerView containerSongCollection;

  @NonNull
  public final EditText etGroupName;

  /**
   * The field is typed as TextView, not EditText, so only TextView methods are available through
   * it.
   */
  @NonNull
  public final TextView etUserNumber;

  @NonNull
  public final FrameLayout llContact;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView tvEnterGroupName;

  @NonNull
  public final TextView tvSelectTune;

  /**
   * view8 and view9 are typed only as View, so callers get no widget-specific methods without a
   * cast.
   */
  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  private FragmentMytuneCallerGroupBinding(@NonNull ScrollView rootView,
      @NonNull Button btAddNewTune, @NonNull MaterialButton btContact,
      @NonNull Button btSaveCallerGroup, @NonNull ConstraintLayout constraintLayout3,
      @NonNull FragmentContainerView containerSongCollection, @NonNull EditText etGroupName,
      @NonNull TextView etUserNumber, @NonNull FrameLayout llContact,
      @NonNull RecyclerView rvContacts, @NonNull TextView tvEnterGroupName,
      @NonNull TextView tvSelectTune, @NonNull View view8, @NonNull View view9) {
    this.rootView = rootView;
    this.btAddNewTune = btAddNewTune;
    this.btContact = btContact;
    this.btSaveCallerGroup = btSaveCallerGroup;
    this.constraintLayout3 = constraintLayout3;
    this.containerSongCollection = containerSongCollection;
    this.etGroupName = etGroupName;
    this.etUserNumber = etUserNumber;
    this.llContact = llContact;
    this.rvContacts = rvContacts;
    this.tvEnterGroupName = tvEnterGroupName;
    this.tvSelectTune = tvSelectTune;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMytuneCallerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false. addView below attaches it only when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mytune_caller_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytuneCallerGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btAddNewTune to view9. If two views are missing, only the earlier one in
    // this order is reported.
    missingId: {
      id = R.id.btAddNewTune;
      Button btAddNewTune = rootView.findViewById(id);
      if (btAddNewTune == null) {
        break missingId;
      }

      id = R.id.btContact;
      MaterialButton btContact = rootView.findViewById(id);
      if (btContact == null) {
        break missingId;
      }

      id = R.id.btSaveCallerGroup;
      Button btSaveCallerGroup = rootView.findViewById(id);
      if (btSaveCallerGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.containerSongCollection;
      // The container is only located here; this class places no fragment in it.
      FragmentContainerView containerSongCollection = rootView.findViewById(id);
      if (containerSongCollection == null) {
        break missingId;
      }

      id = R.id.etGroupName;
      EditText etGroupName = rootView.findViewById(id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.etUserNumber;
      TextView etUserNumber = rootView.findViewById(id);
      if (etUserNumber == null) {
        break missingId;
      }

      id = R.id.llContact;
      FrameLayout llContact = rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      // This class sets no adapter or layout manager on the RecyclerView.
      RecyclerView rvContacts = rootView.findViewById(id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tvEnterGroupName;
      TextView tvEnterGroupName = rootView.findViewById(id);
      if (tvEnterGroupName == null) {
        break missingId;
      }

      id = R.id.tvSelectTune;
      TextView tvSelectTune = rootView.findViewById(id);
      if (tvSelectTune == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException at this cast, after all lookups
      // have passed.
      return new FragmentMytuneCallerGroupBinding((ScrollView) rootView, btAddNewTune, btContact,
          btSaveCallerGroup, constraintLayout3, containerSongCollection, etGroupName, etUserNumber,
          llContact, rvContacts, tvEnterGroupName, tvSelectTune, view8, view9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
