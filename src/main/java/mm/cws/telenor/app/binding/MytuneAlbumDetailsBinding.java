/*
 * Binds the fragment_mytune_album_details layout, a ConstraintLayout root with a fragment
 * container, an included layout and a title text. bind finds the container, then the include's
 * root view, which it wraps with RootFrameBinding.bind, then the title. The first missing view
 * ends bind with a NullPointerException naming its id.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class MytuneAlbumDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerSongs;

  /**
   * This field holds the binding of the included layout, not a view; the included views are
   * reached through that binding's fields.
   */
  @NonNull
  public final RootFrameBinding incNoData;

  @NonNull
  public final TextView tvTitle;

  private MytuneAlbumDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerSongs, @NonNull RootFrameBinding incNoData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerSongs = containerSongs;
    this.incNoData = incNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytuneAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mytune_album_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytuneAlbumDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerSongs;
      FragmentContainerView containerSongs = rootView.findViewById(id);
      if (containerSongs == null) {
        break missingId;
      }

      id = R.id.incNoData;
      // The include is checked for null here, before RootFrameBinding.bind receives it.
      View incNoData = rootView.findViewById(id);
      if (incNoData == null) {
        break missingId;
      }
      // The include is wrapped before tvTitle is looked up, so the include's binding is created
      // even when the title then turns out to be missing.
      RootFrameBinding binding_incNoData = RootFrameBinding.bind(incNoData);

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MytuneAlbumDetailsBinding((ConstraintLayout) rootView, containerSongs,
          binding_incNoData, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
