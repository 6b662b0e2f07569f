/*
 * Binds the tune list screen layout. Its CoordinatorLayout root holds a fragment container for the
 * song list, an included no-data view and a MyTuneSearchView. inflate creates the layout
 * unattached, optionally adds it to the parent, then calls bind. bind finds each view in order and
 * wraps the include in a RootFrameBinding. It throws a NullPointerException naming the first view
 * it cannot find.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.customview.MyTuneSearchView;

public final class MyTuneListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView containerSongList;

  @NonNull
  public final RootFrameBinding incNoData;

  @NonNull
  public final MyTuneSearchView searchView;

  private MyTuneListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView containerSongList, @NonNull RootFrameBinding incNoData,
      @NonNull MyTuneSearchView searchView) {
    this.rootView = rootView;
    this.containerSongList = containerSongList;
    this.incNoData = incNoData;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTuneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it by
    // hand.
    View root = inflater.inflate(R.layout.fragment_mytune_tune_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTuneListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.containerSongList;
      FragmentContainerView containerSongList = rootView.findViewById(id);
      if (containerSongList == null) {
        break missingId;
      }

      id = R.id.incNoData;
      // Looked up as a plain View by the include's id, then wrapped with RootFrameBinding.bind.
      View incNoData = rootView.findViewById(id);
      if (incNoData == null) {
        break missingId;
      }
      RootFrameBinding binding_incNoData = RootFrameBinding.bind(incNoData);

      id = R.id.searchView;
      MyTuneSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so any other root type throws ClassCastException.
      return new MyTuneListBinding((CoordinatorLayout) rootView, containerSongList,
          binding_incNoData, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
