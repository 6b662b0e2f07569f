/*
 * Binds the fragment_mytune_search_song layout: a ConstraintLayout with a FragmentContainerView
 * named containerSongList and two included layouts, incNoData and progressBar. bind resolves the
 * container and both include roots by ID. It wraps each include in its own binding class, so those
 * two fields expose nested bindings rather than views. The first ID not found ends the lookup with
 * a NullPointerException that names it.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import mm.cws.telenor.app.R;

public final class FragmentMytuneSearchSongBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerSongList;

  /**
   * incNoData wraps an included layout, and its own children are resolved by RootFrameBinding.
   */
  @NonNull
  public final RootFrameBinding incNoData;

  /**
   * Holds a SimpleFrameBinding for an included layout, not a ProgressBar widget.
   */
  @NonNull
  public final SimpleFrameBinding progressBar;

  private FragmentMytuneSearchSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerSongList, @NonNull RootFrameBinding incNoData,
      @NonNull SimpleFrameBinding progressBar) {
    this.rootView = rootView;
    this.containerSongList = containerSongList;
    this.incNoData = incNoData;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMytuneSearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent and returns the root
    // itself for bind.
    View root = inflater.inflate(R.layout.fragment_mytune_search_song, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytuneSearchSongBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerSongList;
      FragmentContainerView containerSongList = rootView.findViewById(id);
      if (containerSongList == null) {
        break missingId;
      }

      id = R.id.incNoData;
      // Fetched as a plain View because only the include's root is needed here. RootFrameBinding.bind
      // then checks the views inside it.
      View incNoData = rootView.findViewById(id);
      if (incNoData == null) {
        break missingId;
      }
      RootFrameBinding binding_incNoData = RootFrameBinding.bind(incNoData);

      id = R.id.progressBar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Same pattern as incNoData: the include root must exist here, and SimpleFrameBinding.bind
      // checks the views inside it.
      SimpleFrameBinding binding_progressBar = SimpleFrameBinding.bind(progressBar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMytuneSearchSongBinding((ConstraintLayout) rootView, containerSongList,
          binding_incNoData, binding_progressBar);
    }
    // With containerSongList present and incNoData absent, id is R.id.incNoData, and the
    // progressBar lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
