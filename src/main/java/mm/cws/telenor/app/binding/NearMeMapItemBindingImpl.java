/*
 * Fills a near-me map card from a single LoyaltyOffer variable. There are no observable fields, so
 * only setLoyaltyOffer() and invalidateAll() schedule work. Each sets a dirty bit and requests a
 * rebind; executeBindings() then takes the bits, reads the offer once, picks the favourite
 * drawable, and writes the image URL and three strings. A null offer leaves every text null and
 * the image URL null, and shows the not-selected favourite icon.
 */
package mm.cws.telenor.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.data.model.ImageUrl;
import mm.cws.telenor.app.star.data.model.LoyaltyOffer;

/**
 * Binds one LoyaltyOffer into a card: the favourite icon, the offer image and three text lines.
 * All view updates happen in executeBindings(), driven by the dirty flags at the bottom of the class.
 */
public class NearMeMapItemBindingImpl extends NearMeMapItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rlUpgrade has an id but no binding expression, so it takes slot 6 after the views in
        // slots 0 to 5.
        sViewsWithIds.put(R.id.rlUpgrade, 6);
    }
    
    // views
    private final CardView cardView;

    public NearMeMapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 7 slots, indexes 0 to 6, from binding tags and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NearMeMapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange() always
        // returns false; each cast must match the view in its slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Fails at construction without a DataBindingComponent, because executeBindings() calls
        // getViewBindingAdapters() on it to load the offer image.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.imgPrimary.setTag(null);
        this.imgSecondary.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvName.setTag(null);
        this.tvDistance.setTag(null);
        this.tvAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which satisfies the 0x3 mask, so the next pass rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 3 belongs to this layout; it routes to setLoyaltyOffer, and any other
        // id returns false.
        if (3 == variableId) {
            setLoyaltyOffer((LoyaltyOffer) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoyaltyOffer(LoyaltyOffer ViewModel) {
        // The stored reference is read once per pass in executeBindings(); bit 0x1 marks it as
        // changed.
        this.mLoyaltyOffer = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter running mid-pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        String loyaltyOfferNameOrDetails = null;
        ImageUrl offerImageUrl = null;
        String loyaltyOfferPartnerOrAmountDetails = null;
        boolean loyaltyOfferIsFavorite = false;
        LoyaltyOffer loyaltyOffer = this.mLoyaltyOffer;
        String loyaltyOfferOptInPointDetails = null;
        Drawable imgPrimaryAndroidDrawableIconMarkChoiceFavSelectedImgPrimaryAndroidDrawableIconMarkChoiceFavNotSelected = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All five reads are skipped for a null offer, leaving null strings, a null image
                // URL and isFavorite false.
                if (loyaltyOffer != null) {
                    // read loyaltyOffer.nameOrDetails
                    loyaltyOfferNameOrDetails = loyaltyOffer.getNameOrDetails();
                    // read loyaltyOffer.offerImage
                    offerImageUrl = loyaltyOffer.getOfferImage();
                    // read loyaltyOffer.partnerOrAmountDetails
                    loyaltyOfferPartnerOrAmountDetails = loyaltyOffer.getPartnerOrAmountDetails();
                    // read loyaltyOffer.isFavorite
                    loyaltyOfferIsFavorite = loyaltyOffer.isFavorite();
                    // read loyaltyOffer.optInPointDetails
                    loyaltyOfferOptInPointDetails = loyaltyOffer.getOptInPointDetails();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(loyaltyOfferIsFavorite) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read loyaltyOffer.isFavorite ? @drawable/icon_mark_choice_fav_selected : @drawable/icon_mark_choice_fav_not_selected
                imgPrimaryAndroidDrawableIconMarkChoiceFavSelectedImgPrimaryAndroidDrawableIconMarkChoiceFavNotSelected = loyaltyOfferIsFavorite ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgPrimary.getContext(), R.drawable.icon_mark_choice_fav_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgPrimary.getContext(), R.drawable.icon_mark_choice_fav_not_selected);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPrimary, imgPrimaryAndroidDrawableIconMarkChoiceFavSelectedImgPrimaryAndroidDrawableIconMarkChoiceFavNotSelected);
            // Passes the offer image, with the remaining adapter arguments fixed to null and
            // false.
            this.mBindingComponent.getViewBindingAdapters().bindImageUrl(this.imgSecondary, offerImageUrl, null, null, false, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, loyaltyOfferNameOrDetails);
            // Text is chosen by offer field, not by view name: tvDistance gets
            // partnerOrAmountDetails and tvAddress gets optInPointDetails.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, loyaltyOfferPartnerOrAmountDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, loyaltyOfferOptInPointDetails);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loyaltyOffer
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): loyaltyOffer.isFavorite is false
        flag 3 (0x8L): loyaltyOffer.isFavorite is true
    flag mapping end*/
}
