/*
 * Holds the song list screen's root ConstraintLayout and its single RecyclerView. inflate creates
 * the view tree detached, adds it to the parent only when asked, and passes it to bind. bind
 * returns a binding only when the RecyclerView is found and otherwise throws, naming its resource
 * id.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;
import androidx.viewbinding.ViewBinding;

public final class MyTuneSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTuneList;

  private MyTuneSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTuneList) {
    this.rootView = rootView;
    this.rvTuneList = rvTuneList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTuneSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is added after a detached inflate, a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_tune_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTuneSongListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.rvTuneList;
      RecyclerView rvTuneList = rootView.findViewById(id);
      if (rvTuneList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new MyTuneSongListBinding((ConstraintLayout) rootView, rvTuneList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
