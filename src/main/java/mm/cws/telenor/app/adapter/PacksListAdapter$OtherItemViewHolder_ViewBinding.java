/*
 * Binds the other-row holder's heading, description and view-more text views by id. Only the
 * view-more view gets a debounced click listener, which calls the holder's onClicked. unbind nulls
 * the three fields, detaches that listener and throws if called a second time.
 */
package mm.cws.telenor.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class PacksListAdapter$OtherItemViewHolder_ViewBinding implements Unbinder {
    private PacksListAdapter.OtherItemViewHolder target;

    /**
     * Held so unbind can clear the listener it set on the view-more view.
     */
    private View viewMore;

    public PacksListAdapter$OtherItemViewHolder_ViewBinding(final PacksListAdapter.OtherItemViewHolder target, View source) {
        this.target  = target;
        target.tvOtherHeading = Utils.findRequiredViewAsType(source, R.id.tvOtherHeading, "field 'tvOtherHeading'", TextView.class);
        target.tvOtherDescription = Utils.findRequiredViewAsType(source, R.id.tvOtherDescription, "field 'tvOtherDescription'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvOtherViewMore, "field 'tvOtherViewMore'");
        target.tvOtherViewMore = Utils.castView(view, R.id.tvOtherViewMore, "field 'tvOtherViewMore'", TextView.class);
        this.viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeat call hit the
        // IllegalStateException.
        PacksListAdapter.OtherItemViewHolder target = this.target;
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target  = null;
        target.tvOtherHeading = null;
        target.tvOtherDescription = null;
        target.tvOtherViewMore = null;
        this.viewMore.setOnClickListener(null);
        this.viewMore = null;
    }
}
