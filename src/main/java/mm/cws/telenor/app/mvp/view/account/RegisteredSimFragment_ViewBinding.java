/*
 * Binds RegisteredSimFragment's views from its inflated layout, sends tvViewMore clicks to
 * onTvViewMoreClick, and undoes both in unbind. All lookups are required, so a missing or wrongly
 * typed view throws during construction, with the field named in the message.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class RegisteredSimFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as released.
     */
    private RegisteredSimFragment target;

    private View tvViewMoreView;

    public RegisteredSimFragment_ViewBinding(final RegisteredSimFragment target, View source) {
        this.target = target;

        // Each required lookup checks the view's type, so a layout change that turns one of these
        // into another widget fails here rather than at first use.
        target.tvHeadingText = Utils.findRequiredViewAsType(source, R.id.tvHeadingText, "field 'tvHeadingText'", TextView.class);
        target.rvRegisteredSim = Utils.findRequiredViewAsType(source, R.id.rvRegisteredSim, "field 'rvRegisteredSim'", RecyclerView.class);
        target.tvMoreInformation = Utils.findRequiredViewAsType(source, R.id.tvMoreInformation, "field 'tvMoreInformation'", TextView.class);
        target.tvDetailsInformation = Utils.findRequiredViewAsType(source, R.id.tvDetailsInformation, "field 'tvDetailsInformation'", TextView.class);
        View view;
        // A single lookup supplies both the tvViewMore field and the view that carries the
        // debounced click listener.
        view = Utils.findRequiredView(source, R.id.tvViewMore, "field 'tvViewMore' and method 'onTvViewMoreClick'");
        target.tvViewMore = Utils.castView(view, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
        tvViewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvViewMoreClick();
            }
        });
        target.containerViewEmpty = Utils.findRequiredViewAsType(source, R.id.containerViewEmpty, "field 'containerViewEmpty'", RelativeLayout.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisteredSimFragment target = this.target;
        // Calling unbind twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeadingText = null;
        target.rvRegisteredSim = null;
        target.tvMoreInformation = null;
        target.tvDetailsInformation = null;
        target.tvViewMore = null;
        target.containerViewEmpty = null;
        target.tvEmptyView = null;

        // No null check is needed, because the required lookup guaranteed the view exists.
        // Removing the listener drops its reference to the fragment.
        tvViewMoreView.setOnClickListener(null);
        tvViewMoreView = null;
    }
}
