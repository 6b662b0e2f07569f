/*
 * Typed holder for the tune-for-you screen. inflate creates the layout, and bind resolves the song
 * list container and the included no-data frame by ID. If either is absent, bind throws with the
 * resource name of the first missing ID.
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

public final class FragmentMyTuneTuneForYouBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView songListContainer;

  @NonNull
  public final RootFrameBinding noData;

  private FragmentMyTuneTuneForYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView songListContainer, @NonNull RootFrameBinding noData) {
    this.rootView = rootView;
    this.songListContainer = songListContainer;
    this.noData = noData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTuneTuneForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards by addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_tune_tune_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTuneTuneForYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerSongList;
      FragmentContainerView songListContainer = rootView.findViewById(id);
      if (songListContainer == null) {
        break missingId;
      }

      id = R.id.incNoData;
      View incNoData = rootView.findViewById(id);
      if (incNoData == null) {
        break missingId;
      }
      // The included no-data view is found only as a plain View, and RootFrameBinding.bind turns
      // it into its own typed holder.
      RootFrameBinding noData = RootFrameBinding.bind(incNoData);

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is another view type.
      return new FragmentMyTuneTuneForYouBinding((ConstraintLayout) rootView, songListContainer,
          noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
