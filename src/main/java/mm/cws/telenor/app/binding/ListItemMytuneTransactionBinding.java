/*
 * Typed access to the five text fields of a MyTune transaction row. inflate is the only way to
 * create one: it inflates the layout detached, optionally adds it to the parent, and resolves each
 * view by id in the constructor.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

/**
 * View binding of a MyTune transaction row (list_item_mytune_transaction).
 */
public final class ListItemMytuneTransactionBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView createdDateText;
    @NonNull
    public final TextView expiredDateText;
    @NonNull
    public final TextView channelText;

    /**
     * Stores whatever findViewById returns, which is null for an id that has no matching child.
     * The root is typed as View, so no cast is needed.
     */
    private ListItemMytuneTransactionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.titleText);
        this.amountText = rootView.findViewById(R.id.amountText);
        this.createdDateText = rootView.findViewById(R.id.createdDateText);
        this.expiredDateText = rootView.findViewById(R.id.expiredDateText);
        this.channelText = rootView.findViewById(R.id.channelText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMytuneTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_mytune_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ListItemMytuneTransactionBinding(root);
    }
}
