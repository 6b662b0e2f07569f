/*
 * Gives the history screen typed access to its views: the app bar, the download-history control,
 * the bottom container, the list, the tab strip and two text labels. inflate builds the
 * fragment_assoc_history tree detached, attaches it when asked and hands it to bind. bind finds
 * each view by id in declaration order and stops at the first one that is absent, reporting that
 * id by name. The instance holds only final references, so it belongs to exactly one view tree.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

/**
 * Every public field is non-null for any instance, because bind refuses to construct one while a
 * lookup has failed.
 */
public final class AssocHistoryBinding implements androidx.viewbinding.ViewBinding {

    private final RelativeLayout rootView;

    public final AppBarBinding appBarLayout;

    /**
     * Typed as RelativeLayout, so a click target on this layout, not a Button widget, is what
     * callers attach listeners to.
     */
    public final RelativeLayout btnDownloadHistory;

    public final RelativeLayout containerViewBottom;

    public final RecyclerView rvList;

    public final HorizontalScrollView topTabView;

    public final TextView tvHistoryDate;

    public final TextView tvHistoryDownloadPrompt;

    private AssocHistoryBinding(RelativeLayout rootView, AppBarBinding appBarLayout,
                               RelativeLayout btnDownloadHistory,
                               RelativeLayout containerViewBottom,
                               RecyclerView rvList, HorizontalScrollView topTabView,
                               TextView tvHistoryDate,
                               TextView tvHistoryDownloadPrompt) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnDownloadHistory = btnDownloadHistory;
        this.containerViewBottom = containerViewBottom;
        this.rvList = rvList;
        this.topTabView = topTabView;
        this.tvHistoryDate = tvHistoryDate;
        this.tvHistoryDownloadPrompt = tvHistoryDownloadPrompt;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same contract as the other inflate-then-bind bindings: the tree is inflated without
     * attaching so the returned view is the layout root, then added to parent only when
     * attachToParent is true.
     */
    public static AssocHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assoc_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The local id is updated before each lookup, so whichever lookup fails leaves its own id
     * behind for the error message.
     */
    public static AssocHistoryBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.appBarLayout;
            View appBarLayout = rootView.findViewById(id);
            // A null app bar skips this whole branch and falls through to the throw with id still
            // holding the app bar id.
            if (appBarLayout != null) {
                AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);
                id = R.id.btnDownloadHistory;
                RelativeLayout btnDownloadHistory = (RelativeLayout) rootView.findViewById(id);
                if (btnDownloadHistory == null) {
                    break missingId;
                }

                id = R.id.containerViewBottom;
                RelativeLayout containerViewBottom = (RelativeLayout) rootView.findViewById(id);
                if (containerViewBottom == null) {
                    break missingId;
                }

                id = R.id.rvList;
                // RecyclerView is cast like any other view; an id that resolves to a different
                // view class fails here with ClassCastException.
                RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
                if (rvList == null) {
                    break missingId;
                }

                id = R.id.topTabView;
                HorizontalScrollView topTabView = (HorizontalScrollView) rootView.findViewById(id);
                if (topTabView == null) {
                    break missingId;
                }

                id = R.id.tvHistoryDate;
                TextView tvHistoryDate = (TextView) rootView.findViewById(id);
                if (tvHistoryDate == null) {
                    break missingId;
                }

                id = R.id.tvHistoryDownloadPrompt;
                TextView tvHistoryDownloadPrompt = (TextView) rootView.findViewById(id);
                if (tvHistoryDownloadPrompt == null) {
                    break missingId;
                }

                // The root is cast to RelativeLayout only after all six child lookups succeed.
                return new AssocHistoryBinding((RelativeLayout) rootView, binding_appBarLayout,
                        btnDownloadHistory, containerViewBottom, rvList, topTabView, tvHistoryDate,
                        tvHistoryDownloadPrompt);
            }
        }
        // Converts the failing id to its resource name so the exception message names the view
        // instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
