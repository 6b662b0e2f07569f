/*
 * Connects the loyalty home fragment's fields to views in its layout and wires two debounced click
 * handlers. Required lookups throw if the id is missing. Optional lookups leave the field null
 * when the layout lacks that id, so the fragment must null-check them. Views that carry listeners
 * are also kept in fields here, so unbind can detach those listeners after nulling every fragment
 * field.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.widgets.WrappingViewPager;

public class LoyaltyHomeFragment_ViewBinding implements Unbinder {
    private LoyaltyHomeFragment target;

    /**
     * Kept only so unbind can remove the click listener from these views.
     */
    private View rlBenifitsView;
    private View btnStarSubooView;

    public LoyaltyHomeFragment_ViewBinding(final LoyaltyHomeFragment target, View source) {
        this.target = target;

        target.homeNestedScrollView = Utils.findRequiredViewAsType(source, R.id.homeNestedScrollView, "field 'homeNestedScrollView'", NestedScrollView.class);
        // A plain findViewById with no type check: the field is set to null if the id is absent,
        // and no error is raised.
        target.appStarStatusDetails = source.findViewById(R.id.appStarStatusDetails);
        target.imgStarNon = Utils.findOptionalViewAsType(source, R.id.imgStarNon, "field 'imgStarNon'", ImageView.class);
        target.imgStarSilver = Utils.findOptionalViewAsType(source, R.id.imgStarSilver, "field 'imgStarSilver'", ImageView.class);
        target.imgStarGold = Utils.findOptionalViewAsType(source, R.id.imgStarGold, "field 'imgStarGold'", ImageView.class);
        target.imgStarPlatinum = Utils.findOptionalViewAsType(source, R.id.imgStarPlatinum, "field 'imgStarPlatinum'", ImageView.class);
        target.tvStarStatus = Utils.findOptionalViewAsType(source, R.id.tvStarStatus, "field 'tvStarStatus'", TextView.class);
        target.rvHotDeals = Utils.findOptionalViewAsType(source, R.id.rvHotDeals, "field 'rvHotDeals'", RecyclerView.class);
        target.tvStarStatusMsg = Utils.findOptionalViewAsType(source, R.id.tvStarStatusMsg, "field 'tvStarStatusMsg'", TextView.class);
        View view;
        // The description names the click method, so a missing-view error points at the handler
        // that needs the view.
        view = Utils.findRequiredView(source, R.id.rlBenifitsOfTelenorStar, "method 'rlBenifitsOfTelenorStarClick'");
        // One view instance serves as both the typed field and the click target; castView checks
        // that it is a RelativeLayout.
        target.rlBenifitsOfTelenorStar = Utils.castView(view, R.id.rlBenifitsOfTelenorStar, "field 'rlBenifitsOfTelenorStar'", RelativeLayout.class);
        rlBenifitsView = view;
        // The listener is debounced, so quick repeated taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlBenifitsOfTelenorStarClick();
            }
        });
        target.viewLineDetails = source.findViewById(R.id.viewLineDetails);
        target.topView = Utils.findOptionalViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
        target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", WrappingViewPager.class);
        // llCardsView and containerViewHotDeals are required, unlike most neighbouring views, so a
        // layout without them fails at bind time.
        target.llCardsView = Utils.findRequiredViewAsType(source, R.id.llCardsView, "field 'llCardsView'", FragmentContainerView.class);
        view = Utils.findRequiredView(source, R.id.btnStarSuboo, "method 'btnStarSubooClick'");
        target.btnStarSuboo = Utils.castView(view, R.id.btnStarSuboo, "field 'btnStarSuboo'", Button.class);
        btnStarSubooView = view;
        // A second debounced handler, for the Star button; like the benefits row, its view is
        // stored for unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnStarSubooClick();
            }
        });
        target.tvFavName = Utils.findOptionalViewAsType(source, R.id.tvFavName, "field 'tvFavName'", TextView.class);
        target.tvHotDeals = Utils.findOptionalViewAsType(source, R.id.tvHotDeals, "field 'tvHotDeals'", TextView.class);
        target.recyclerViewLoyaltyFav = Utils.findOptionalViewAsType(source, R.id.recyclerViewLoyaltyFav, "field 'recyclerViewLoyaltyFav'", DiscreteScrollView.class);
        target.pageIndicatorViewFav = Utils.findOptionalViewAsType(source, R.id.pageIndicatorViewFav, "field 'pageIndicatorViewFav'", PageIndicatorView.class);
        target.containerViewHotDeals = Utils.findRequiredViewAsType(source, R.id.containerViewHotDeals, "field 'containerViewHotDeals'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoyaltyHomeFragment target = this.target;
        // Calling unbind twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment holds no view
        // references after unbind.
        target.homeNestedScrollView = null;
        target.appStarStatusDetails = null;
        target.imgStarNon = null;
        target.imgStarSilver = null;
        target.imgStarGold = null;
        target.imgStarPlatinum = null;
        target.tvStarStatus = null;
        target.rvHotDeals = null;
        target.tvStarStatusMsg = null;
        target.rlBenifitsOfTelenorStar = null;
        target.viewLineDetails = null;
        target.topView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llCardsView = null;
        target.btnStarSuboo = null;
        target.tvFavName = null;
        target.tvHotDeals = null;
        target.recyclerViewLoyaltyFav = null;
        target.pageIndicatorViewFav = null;
        target.containerViewHotDeals = null;

        // Listeners are removed so the stored views no longer call into the fragment after unbind.
        rlBenifitsView.setOnClickListener(null);
        rlBenifitsView = null;
        btnStarSubooView.setOnClickListener(null);
        btnStarSubooView = null;
    }
}
