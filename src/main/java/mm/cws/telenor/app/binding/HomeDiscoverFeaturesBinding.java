/*
 * Gives typed access to the single list in the home discover-features layout. bind checks that the
 * recycler view exists under the given root and wraps both; with no inflate method here, callers
 * must supply an already inflated tree.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class HomeDiscoverFeaturesBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerViewHomeDiscoverFeatures;

    private HomeDiscoverFeaturesBinding(LinearLayout rootView,
            RecyclerView recyclerViewHomeDiscoverFeatures) {
        this.rootView = rootView;
        this.recyclerViewHomeDiscoverFeatures = recyclerViewHomeDiscoverFeatures;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A missing recycler view ends the labeled block and reaches the throw below, with id still
     * set to its id.
     */
    public static HomeDiscoverFeaturesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerViewHomeDiscoverFeatures;
            RecyclerView recyclerViewHomeDiscoverFeatures = (RecyclerView) rootView.findViewById(id);
            if (recyclerViewHomeDiscoverFeatures == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a different root type fails with
            // ClassCastException even when the list was found.
            return new HomeDiscoverFeaturesBinding((LinearLayout) rootView,
                    recyclerViewHomeDiscoverFeatures);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
