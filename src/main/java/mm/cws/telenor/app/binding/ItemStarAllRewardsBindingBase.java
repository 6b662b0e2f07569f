/*
 * Abstract base for the star reward card binding. It holds the six views as public fields and the
 * current offer for subclasses to bind, and leaves setOffer to them. The inflate methods create
 * item_star_all_rewards through the data binding library and return a binding of this type.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.star.data.model.LoyaltyOffer;

public abstract class ItemStarAllRewardsBindingBase extends ViewDataBinding {

    public final CardView offerCard;
    public final TextView partnerText;
    public final TextView nameText;
    public final TextView detailsText;
    protected LoyaltyOffer offer;
    public final ImageView partnerImage;
    public final ImageView favoriteIcon;
    /**
     * The views arrive in the order favoriteIcon, partnerImage, offerCard, partnerText, nameText,
     * detailsText, which differs from the field order, so callers must follow this list.
     */
    protected ItemStarAllRewardsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView favoriteIcon
    , ImageView partnerImage
    , CardView offerCard
    , TextView partnerText
    , TextView nameText
    , TextView detailsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteIcon = favoriteIcon;
        this.partnerImage = partnerImage;
        this.offerCard = offerCard;
        this.partnerText = partnerText;
        this.nameText = nameText;
        this.detailsText = detailsText;
    }

    public abstract void setOffer(LoyaltyOffer offer);

    
    public static ItemStarAllRewardsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload uses the app-wide default component. That component must supply
        // ViewBindingAdapters, because the card binding checks for them when it is built.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStarAllRewardsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_star_all_rewards, root, attachToRoot, component);
    }

}
