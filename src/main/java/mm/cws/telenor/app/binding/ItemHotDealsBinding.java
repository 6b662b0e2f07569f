/*
 * Declares the data-binding holder for item_hot_deals: a container, an optional image view, an
 * optional name view, and a LoyaltyOffer variable set through setOffer. Both inflate methods end
 * in inflateInternal, which builds the tree from the layout id and returns the binding, cast here
 * to this type.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.star.data.model.LoyaltyOffer;

public abstract class ItemHotDealsBinding extends ViewDataBinding {

    /**
     * May be null, so callers must check before touching it.
     */
    @Nullable
    public final ImageView dealImage;
    @NonNull
    public final ConstraintLayout dealContainer;
    @Nullable
    public final TextView dealName;
    /**
     * Last value handed to setOffer; null until one is set.
     */
    @Nullable
    protected LoyaltyOffer offer;

    protected ItemHotDealsBinding(@NonNull final Object _bindingComponent, @NonNull final View _root, final int _localFieldCount
            , @Nullable final ImageView dealImage
            , @NonNull final ConstraintLayout dealContainer
            , @Nullable final TextView dealName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dealImage = dealImage;
        this.dealContainer = dealContainer;
        this.dealName = dealName;
    }

    @NonNull
    public static ItemHotDealsBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHotDealsBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // Deprecated overload; the non-deprecated inflate forwards here with the default
        // component.
        return (ItemHotDealsBinding) inflateInternal(inflater, R.layout.item_hot_deals, root, attachToRoot, bindingComponent);
    }

    /**
     * Entry point for the offer variable; null is accepted.
     */
    public abstract void setOffer(@Nullable LoyaltyOffer offer);
}
