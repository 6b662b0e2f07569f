/*
 * Wraps the mytune_favorite_fragment layout, with a FrameLayout root, holding a fragment container
 * and an included layout bound through RootFrameBinding. inflate passes the new root to bind,
 * which checks the two ids in order and throws naming the first missing one.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class MytuneFavoriteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView containerFavSongs;

  /**
   * Holds the include's own binding, built in bind, rather than the included view.
   */
  @NonNull
  public final RootFrameBinding incNoData;

  private MytuneFavoriteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView containerFavSongs, @NonNull RootFrameBinding incNoData) {
    this.rootView = rootView;
    this.containerFavSongs = containerFavSongs;
    this.incNoData = incNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytuneFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind gets the layout root; attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.mytune_favorite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytuneFavoriteFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.containerFavSongs;
      FragmentContainerView containerFavSongs = rootView.findViewById(id);
      if (containerFavSongs == null) {
        break missingId;
      }

      id = R.id.incNoData;
      View incNoData = rootView.findViewById(id);
      if (incNoData == null) {
        break missingId;
      }
      // Binding the include here means a missing view inside it fails from RootFrameBinding.bind,
      // not with the message below.
      RootFrameBinding binding_incNoData = RootFrameBinding.bind(incNoData);

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new MytuneFavoriteFragmentBinding((FrameLayout) rootView, containerFavSongs,
          binding_incNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
