/*
 * Binds an item holder's fields to the views in its row and wires two of those views' clicks to
 * the holder's onClicked method. The constructor looks up each view by id, casts it, and stores it
 * on the holder. The container and buy button are also kept here so unbind can detach their
 * listeners later. unbind must be called at most once; it drops every reference the constructor
 * set.
 */
package mm.cws.telenor.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class PacksListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PacksListAdapter.ItemViewHolder target;

    /**
     * Kept only so unbind can remove the click listener set on the container view.
     */
    private View viewPackContainer;

    private View viewBuyNow;

    public PacksListAdapter$ItemViewHolder_ViewBinding(final PacksListAdapter.ItemViewHolder target, View source) {
        this.target  = target;
        // findRequiredView fails when the id is absent from the row layout, and the quoted field
        // name is used in that error.
        View view = Utils.findRequiredView(source, R.id.packContainerView, "field 'packContainerView'");
        target.packContainerView = Utils.castView(view, R.id.packContainerView, "field 'packContainerView'", RelativeLayout.class);
        this.viewPackContainer = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
        // onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.imgPackIcon = Utils.findRequiredViewAsType(source, R.id.imgPackIcon, "field 'imgPackIcon'", ImageView.class);
        target.tvPackName = Utils.findRequiredViewAsType(source, R.id.tvPackName, "field 'tvPackName'", TextView.class);
        target.imgPackHot = Utils.findRequiredViewAsType(source, R.id.imgPackHot, "field 'imgPackHot'", ImageView.class);
        target.tvPackValidity = Utils.findRequiredViewAsType(source, R.id.tvPackValidity, "field 'tvPackValidity'", TextView.class);
        target.tvPackPrice = Utils.findRequiredViewAsType(source, R.id.tvPackPrice, "field 'tvPackPrice'", TextView.class);
        target.tvPackTax = Utils.findRequiredViewAsType(source, R.id.tvPackTax, "field 'tvPackTax'", TextView.class);
        View view_1 = Utils.findRequiredView(source, R.id.btnBuyNowPack, "field 'btnBuyNowPack'");
        target.btnBuyNowPack = Utils.castView(view_1, R.id.btnBuyNowPack, "field 'btnBuyNowPack'", Button.class);
        this.viewBuyNow = view_1;
        // The buy button is routed to the same onClicked as the container, which tells them apart
        // by view id.
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvPackDescription = Utils.findRequiredViewAsType(source, R.id.tvPackDescription, "field 'tvPackDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        PacksListAdapter.ItemViewHolder target = this.target;
        // A second call finds target already null and throws, so bindings are never cleared twice.
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target  = null;
        target.packContainerView = null;
        target.imgPackIcon = null;
        target.tvPackName = null;
        target.imgPackHot = null;
        target.tvPackValidity = null;
        target.tvPackPrice = null;
        target.tvPackTax = null;
        target.btnBuyNowPack = null;
        target.tvPackDescription = null;
        // Listeners are removed so the views no longer hold the anonymous listeners that reference
        // the holder.
        this.viewPackContainer.setOnClickListener(null);
        this.viewPackContainer = null;
        this.viewBuyNow.setOnClickListener(null);
        this.viewBuyNow = null;
    }
}
