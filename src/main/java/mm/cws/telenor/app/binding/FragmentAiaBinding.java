/*
 * Gives typed access to the four named views of the fragment_aia layout, whose root must be a
 * ScrollView. inflate builds the tree and passes it to bind. bind finds each view by id and throws
 * with the resource name of the first one that is absent.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

/**
 * The AIA card screen (layout fragment_aia): top image, info text, challenge button and the
 * bottom image that links to the partner's site.
 */
public final class FragmentAiaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnChallenge;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvInfo;

  private FragmentAiaBinding(@NonNull ScrollView rootView, @NonNull Button btnChallenge,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTop, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnChallenge = btnChallenge;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the call returns the layout root itself; attaching is then done by
    // hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_aia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiaBinding bind(@NonNull View rootView) {
    // Tracks the last id searched so the exception below can report which view was absent.
    int id;
    missingId: {
      id = R.id.btnChallenge;
      Button btnChallenge = rootView.findViewById(id);
      if (btnChallenge == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentAiaBinding((ScrollView) rootView, btnChallenge, ivBottom, ivTop, tvInfo);
    }
    // Reached only by a break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
