/*
 * Gives typed access to a balance-list view: a LinearLayout root holding a RecyclerView and a
 * title TextView. Only bind is provided, so the view has to be inflated elsewhere before it is
 * wrapped.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class HomeAllBalanceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerViewHomeAllBalance;

    public final TextView tvHomeAllBalances;

    private HomeAllBalanceBinding(LinearLayout rootView,
            RecyclerView recyclerViewHomeAllBalance,
            TextView tvHomeAllBalances) {
        this.rootView = rootView;
        this.recyclerViewHomeAllBalance = recyclerViewHomeAllBalance;
        this.tvHomeAllBalances = tvHomeAllBalances;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeAllBalanceBinding bind(View rootView) {
        int id;
        // id always holds the id being looked up, so a failed lookup reports that view's resource
        // name. The recycler is looked up first, so it is named when both views are missing.
        id = R.id.recyclerViewHomeAllBalance;
        RecyclerView recyclerViewHomeAllBalance = rootView.findViewById(id);
        if (recyclerViewHomeAllBalance != null) {
            id = R.id.tvHomeAllBalances;
            TextView tvHomeAllBalances = rootView.findViewById(id);
            if (tvHomeAllBalances != null) {
                // rootView must be a LinearLayout, or this cast throws ClassCastException.
                return new HomeAllBalanceBinding((LinearLayout) rootView, recyclerViewHomeAllBalance,
                        tvHomeAllBalances);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
