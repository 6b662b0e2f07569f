/*
 * Gives typed access to the fragment_cinema_live_stream layout: a RelativeLayout root with a
 * RecyclerView for the channel list and a TmVideoPlayerView. Only the three-argument inflate is
 * offered, so callers must supply the parent and the attach flag. It inflates the layout and hands
 * the root to bind, which resolves both children by id.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.common.TmVideoPlayerView;

public final class CinemaLiveStreamBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvChannelList;

    @NonNull
    public final TmVideoPlayerView videoPlayerView;

    private CinemaLiveStreamBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RecyclerView rvChannelList, @NonNull TmVideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.rvChannelList = rvChannelList;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CinemaLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; addView below does the attaching, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cinema_live_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CinemaLiveStreamBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first missing child, whose id is then
        // turned into its resource name for the error.
        missingId:
        {
            id = R.id.rvChannelList;
            RecyclerView rvChannelList = (RecyclerView) rootView.findViewById(id);
            if (rvChannelList == null) {
                break missingId;
            }

            id = R.id.videoPlayerView;
            TmVideoPlayerView videoPlayerView = (TmVideoPlayerView) rootView.findViewById(id);
            if (videoPlayerView == null) {
                break missingId;
            }

            return new CinemaLiveStreamBinding((RelativeLayout) rootView, rvChannelList, videoPlayerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
