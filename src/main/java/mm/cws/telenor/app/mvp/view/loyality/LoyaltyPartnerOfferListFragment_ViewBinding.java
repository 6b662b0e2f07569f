/*
 * Binds rvList in LoyaltyPartnerOfferListFragment from the inflated view and clears it on unbind.
 * findRequiredViewAsType throws if the view is missing or of another type. unbind works once; a
 * second call throws IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class LoyaltyPartnerOfferListFragment_ViewBinding implements Unbinder {
    private LoyaltyPartnerOfferListFragment target;

    public LoyaltyPartnerOfferListFragment_ViewBinding(LoyaltyPartnerOfferListFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LoyaltyPartnerOfferListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
