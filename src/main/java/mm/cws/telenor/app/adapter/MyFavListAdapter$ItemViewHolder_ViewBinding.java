/*
 * Butter Knife binding for MyFavListAdapter.ItemViewHolder: the constructor resolves the required
 * row views into the holder's fields and attaches click listeners to llpacksMain, btnBuyNow and,
 * when present, llUsage, each forwarding to the holder's onClicked. The clicked views are also
 * kept here so that unbind() can detach their listeners later. unbind() clears the holder's fields
 * and the listeners, and it may run only once for each binding.
 */
package mm.cws.telenor.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class MyFavListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MyFavListAdapter.ItemViewHolder target;

    /**
     * These raw view references exist only so unbind() can remove their listeners; the holder has
     * no field for llUsage at all.
     */
    private View llpacksMainView;

    private View btnBuyNowView;

    private View llUsageView;

    public MyFavListAdapter$ItemViewHolder_ViewBinding(final MyFavListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llpacksMain, "field 'llpacksMain'");
        target.llpacksMain = Utils.castView(view, R.id.llpacksMain, "field 'llpacksMain'", LinearLayout.class);
        llpacksMainView = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks; an accepted click is
        // passed with the clicked view to the holder's onClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.tvPackTitle = Utils.findRequiredViewAsType(source, R.id.tvPackTitle, "field 'tvPackTitle'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOfferTaxLabel = Utils.findRequiredViewAsType(source, R.id.tvOfferTaxLabel, "field 'tvOfferTaxLabel'", TextView.class);
        target.btnTextSpecial = Utils.findRequiredViewAsType(source, R.id.btnTextSpecial, "field 'btnTextSpecial'", Button.class);
        view = Utils.findRequiredView(source, R.id.btnBuyNow, "field 'btnBuyNow'");
        target.btnBuyNow = Utils.castView(view, R.id.btnBuyNow, "field 'btnBuyNow'", Button.class);
        btnBuyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        // llUsage is optional, matching @Optional on onClicked: plain findViewById returns null
        // when the row layout lacks it, and then no listener is set and llUsageView stays null.
        view = source.findViewById(R.id.llUsage);
        if (view != null) {
            llUsageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClicked(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        MyFavListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind() call fail at the check
        // above.
        this.target = null;

        target.llpacksMain = null;
        target.tvPackTitle = null;
        target.tvVolume = null;
        target.tvPrice = null;
        target.tvOfferTaxLabel = null;
        target.btnTextSpecial = null;
        target.btnBuyNow = null;

        llpacksMainView.setOnClickListener(null);
        llpacksMainView = null;
        btnBuyNowView.setOnClickListener(null);
        btnBuyNowView = null;
        // llUsageView is null when the row had no llUsage view, so it is checked before its
        // listener is removed.
        if (llUsageView != null) {
            llUsageView.setOnClickListener(null);
            llUsageView = null;
        }
    }
}
