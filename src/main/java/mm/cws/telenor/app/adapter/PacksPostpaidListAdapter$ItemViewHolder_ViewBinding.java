/*
 * Implements Unbinder for the postpaid item holder. The constructor looks up the required
 * tvPackTitle text view in the source view. unbind throws IllegalStateException when target is
 * null.
 */
package mm.cws.telenor.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class PacksPostpaidListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PacksPostpaidListAdapter$ItemViewHolder target;

    public PacksPostpaidListAdapter$ItemViewHolder_ViewBinding(final PacksPostpaidListAdapter$ItemViewHolder target, View source) {
        TextView tvPackTitle = Utils.findRequiredViewAsType(source, R.id.tvPackTitle, "field 'tvPackTitle'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        PacksPostpaidListAdapter$ItemViewHolder target = this.target;
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
