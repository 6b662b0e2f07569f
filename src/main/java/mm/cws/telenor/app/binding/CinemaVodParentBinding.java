/*
 * Gives typed access to the two child views of the cinema VOD parent item. inflate builds the item
 * view, and bind finds the child RecyclerView and the title TextView by id and wraps them with the
 * root, which must be a ConstraintLayout.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class CinemaVodParentBinding implements ViewBinding {

    public final RecyclerView rvVodChild;

    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    private CinemaVodParentBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.rvVodChild = recyclerView;
        this.tvTitle = textView;
    }

    public static CinemaVodParentBinding bind(View view) {
        // i holds the id currently being looked up, so a failed lookup is reported by that view's
        // resource name. The recycler is checked before the title, so when both are missing the
        // message names rvVodChild.
        int i = R.id.rvVodChild;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvVodChild);
        if (recyclerView != null) {
            i = R.id.tvTitle;
            TextView textView = (TextView) view.findViewById(R.id.tvTitle);
            if (textView != null) {
                // The cast throws ClassCastException when the passed view is not a
                // ConstraintLayout.
                return new CinemaVodParentBinding((ConstraintLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflated unattached, then added only when attachToParent is true. bind then runs on the same view either
     * way.
     */
    public static CinemaVodParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_view_cinema_vod_parent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
