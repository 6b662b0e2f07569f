/*
 * Data binding for one star reward card that shows a LoyaltyOffer as a favorite icon, a partner
 * image, a partner line, a name and details. setOffer, or setVariable with ID 3, stores the offer,
 * sets a dirty bit and asks for a rebind, while invalidateAll sets the bit for a full rebind.
 * executeBindings takes and clears the bits under the lock. If either bit is set, it reads the
 * offer once and pushes every value to the views together. The partner image goes through the
 * ViewBindingAdapters from the binding component, so the component must provide them.
 */
package mm.cws.telenor.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.data.model.ImageUrl;
import mm.cws.telenor.app.star.data.model.LoyaltyOffer;

public class ItemStarAllRewardsBinding extends ItemStarAllRewardsBindingBase {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means the offer changed and 0x2 means a full rebind. The starting value of all ones
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Neither table is needed, so mapBindings fills the six slots without include or ID-only
        // lookups.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStarAllRewardsBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private ItemStarAllRewardsBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (CardView) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        // This fails at construction rather than at first bind when the binding component gives no
        // ViewBindingAdapters, which executeBindings needs for the partner image.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // The tags that mapBindings used to find these views are cleared once each view is held in
        // a field.
        favoriteIcon.setTag(null);
        partnerImage.setTag(null);
        offerCard.setTag(null);
        partnerText.setTag(null);
        nameText.setTag(null);
        detailsText.setTag(null);
        setRootTag(_root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // ID 3 is the offer variable, and a value that is not a LoyaltyOffer throws
        // ClassCastException. Any other ID returns false so the caller knows it was not handled.
        if (3 == variableId) {
            setOffer((LoyaltyOffer) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setOffer(LoyaltyOffer offer) {
        this.offer = offer;
        // The bit is set under the same lock executeBindings uses to take and clear the flags, so
        // an offer set during a rebind is kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the offer property before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, Object _variable, int _fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoyaltyOffer offerValue = offer;

        ImageUrl partnerImageInOfferImageUrl = null;
        java.lang.String nameOrDetailsInOfferStringNull0 = null;
        java.lang.String partnerOrAmountDetailsInOfferStringNull0 = null;
        boolean isFavoriteInOffer = false;
        Drawable favoriteIconContextGetDrawableFavoriteIconContextGetDrawableR_jdrawableIcon_mark_choice_fav_selectedR_jdrawableIcon_mark_choice_fav_not_selected = null;
        java.lang.String optInPointDetailsInOfferStringNull0 = null;
        // The mask covers both bits, so either a new offer or a full invalidation refreshes all
        // five views.
        long dirtyFlagsAndLong = dirtyFlags & 0x3L;
        if (dirtyFlagsAndLong != 0) {

            // With a null offer every value stays null or false. The texts are cleared, the
            // partner image gets a null URL, and the icon shows the not-selected drawable.
            if (offerValue != null) {
                // read offer.partnerImage
                partnerImageInOfferImageUrl = offerValue.getPartnerImage();
                // read offer.nameOrDetails
                nameOrDetailsInOfferStringNull0 = offerValue.getNameOrDetails();
                // read offer.partnerOrAmountDetails
                partnerOrAmountDetailsInOfferStringNull0 = offerValue.getPartnerOrAmountDetails();
                // read offer.favorite
                isFavoriteInOffer = offerValue.isFavorite();
                // read offer.optInPointDetails
                optInPointDetailsInOfferStringNull0 = offerValue.getOptInPointDetails();
            }
            if (dirtyFlagsAndLong != 0) {
                dirtyFlags |= isFavoriteInOffer ? 0x8L : 0x4L;
            }

            // For example, an offer with isFavorite true gets icon_mark_choice_fav_selected and
            // false gets icon_mark_choice_fav_not_selected. Both are loaded from the icon's own
            // context.
            favoriteIconContextGetDrawableFavoriteIconContextGetDrawableR_jdrawableIcon_mark_choice_fav_selectedR_jdrawableIcon_mark_choice_fav_not_selected = isFavoriteInOffer ? androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteIcon.getContext(), R.drawable.icon_mark_choice_fav_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteIcon.getContext(), R.drawable.icon_mark_choice_fav_not_selected);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(favoriteIcon, favoriteIconContextGetDrawableFavoriteIconContextGetDrawableR_jdrawableIcon_mark_choice_fav_selectedR_jdrawableIcon_mark_choice_fav_not_selected);
            // The partner image URL goes to the component's bindImageUrl together with
            // bg_default_white, loaded from the image's context, and the remaining fixed
            // arguments.
            mBindingComponent.getViewBindingAdapters().bindImageUrl(partnerImage, partnerImageInOfferImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(partnerImage.getContext(), R.drawable.bg_default_white), null, false, false, null);
            TextViewBindingAdapter.setText(partnerText, partnerOrAmountDetailsInOfferStringNull0);
            TextViewBindingAdapter.setText(nameText, nameOrDetailsInOfferStringNull0);
            TextViewBindingAdapter.setText(detailsText, optInPointDetailsInOfferStringNull0);
        }
    }
}
