package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

/**
 * View binding of the artist / album tab of the MyTune search (fragment_mytune_search_artist_album):
 * the result list, a progress frame and a no-data frame.
 */
public final class SearchArtistAlbumBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView songList;
    @NonNull
    public final RootFrameBinding progressBar;
    @NonNull
    public final RootFrameBinding incNoData;

    private SearchArtistAlbumBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.songList = rootView.findViewById(R.id.songList);
        // The layout's list is a vertical list (app:layoutManager in the XML of a full build).
        this.songList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        this.progressBar = RootFrameBinding.bind(rootView.findViewById(R.id.progressBar));
        this.incNoData = RootFrameBinding.bind(rootView.findViewById(R.id.incNoData));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchArtistAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mytune_search_artist_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SearchArtistAlbumBinding((FrameLayout) root);
    }
}
