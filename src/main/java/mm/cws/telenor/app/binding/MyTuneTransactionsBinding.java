/*
 * Gives typed access to the My Tune transactions screen. inflate builds
 * fragment_mytune_transactions unattached and optionally adds it to parent. bind then finds the
 * included no-data view, the header row and the transaction list. The no-data view is itself
 * wrapped by OutstandingBalanceBinding.bind, so its own required children must exist as well.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class MyTuneTransactionsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final OutstandingBalanceBinding incNoData;

    public final LinearLayout llHeader;

    public final RecyclerView rvTransaction;

    private MyTuneTransactionsBinding(LinearLayout rootView, OutstandingBalanceBinding incNoData,
            LinearLayout llHeader, RecyclerView rvTransaction) {
        this.rootView = rootView;
        this.incNoData = incNoData;
        this.llHeader = llHeader;
        this.rvTransaction = rvTransaction;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MyTuneTransactionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mytune_transactions, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static MyTuneTransactionsBinding bind(View rootView) {
        int id;
        id = R.id.incNoData;
        // Lookups run in the order incNoData, llHeader, rvTransaction, and id always names the
        // current one, so the exception reports the first missing view.
        View incNoData = rootView.findViewById(id);
        if (incNoData != null) {
            // If this nested bind fails it throws from there, before llHeader is looked up.
            OutstandingBalanceBinding binding_incNoData = OutstandingBalanceBinding.bind(incNoData);
            id = R.id.llHeader;
            LinearLayout llHeader = rootView.findViewById(id);
            if (llHeader != null) {
                id = R.id.rvTransaction;
                RecyclerView rvTransaction = rootView.findViewById(id);
                if (rvTransaction != null) {
                    return new MyTuneTransactionsBinding((LinearLayout) rootView, binding_incNoData, llHeader,
                            rvTransaction);
                }
            } else {
                id = R.id.llHeader;
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
