/*
 * Turns the fragment_cinema_vod layout into an object holding seven required views: three
 * RelativeLayout containers, a full-screen FrameLayout, a ProgressBar, a RecyclerView and a
 * WebView. inflate creates the tree and hands it to bind. bind looks the views up one by one in a
 * fixed order and throws on the first one it cannot find. The instance keeps only the references
 * and does no work after construction.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class FragmentCinemaVodBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerViewMahar;

    @NonNull
    public final RelativeLayout containerViewReg;

    @NonNull
    public final RelativeLayout containerViewViu;

    @NonNull
    public final FrameLayout fullscreenContainer;

    /**
     * Found under R.id.progressBarViu, so the field name and the layout id differ.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under R.id.rvVodParent.
     */
    @NonNull
    public final RecyclerView vodRecyclerView;

    /**
     * Found under R.id.webview, with a lower-case v.
     */
    @NonNull
    public final WebView webView;

    /**
     * Private: only bind creates instances, after every lookup has succeeded.
     */
    private FragmentCinemaVodBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerViewMahar, @NonNull RelativeLayout containerViewReg,
            @NonNull RelativeLayout containerViewViu, @NonNull FrameLayout fullscreenContainer,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView vodRecyclerView,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.containerViewMahar = containerViewMahar;
        this.containerViewReg = containerViewReg;
        this.containerViewViu = containerViewViu;
        this.fullscreenContainer = fullscreenContainer;
        this.progressBar = progressBar;
        this.vodRecyclerView = vodRecyclerView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCinemaVodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added only when asked; attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_cinema_vod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCinemaVodBinding bind(@NonNull View rootView) {
        int id;
        // Each check breaks out with id still set to the id just searched, so the throw below
        // names exactly the view that was not found.
        missingId: {
            id = R.id.containerViewMahar;
            RelativeLayout containerViewMahar = rootView.findViewById(id);
            if (containerViewMahar == null) {
                break missingId;
            }

            id = R.id.containerViewReg;
            RelativeLayout containerViewReg = rootView.findViewById(id);
            if (containerViewReg == null) {
                break missingId;
            }

            id = R.id.containerViewViu;
            RelativeLayout containerViewViu = rootView.findViewById(id);
            if (containerViewViu == null) {
                break missingId;
            }

            id = R.id.fullscreenContainer;
            FrameLayout fullscreenContainer = rootView.findViewById(id);
            if (fullscreenContainer == null) {
                break missingId;
            }

            id = R.id.progressBarViu;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvVodParent;
            RecyclerView vodRecyclerView = rootView.findViewById(id);
            if (vodRecyclerView == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed, in the order containers, fullscreen
            // container, progress bar, list, web view.
            return new FragmentCinemaVodBinding((RelativeLayout) rootView, containerViewMahar,
                    containerViewReg, containerViewViu, fullscreenContainer, progressBar,
                    vodRecyclerView, webView);
        }
        // getResourceName turns the int id into its readable name; for example, a missing web view
        // gives a message ending in the name for R.id.webview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
