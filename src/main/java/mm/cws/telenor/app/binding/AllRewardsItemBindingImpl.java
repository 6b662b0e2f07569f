/*
 * Keeps one reward attribute bound to a card that holds an image and two texts.
 * setRewardsAttribute or setVariable(3, …) stores the attribute, sets dirty bit 0x1 and requests a
 * rebind. The data binding runtime later calls executeBindings, which snapshots and clears the
 * dirty flags under the object lock and pushes the image and both strings into the views.
 * invalidateAll sets bit 0x2, so the next pass rebinds even when no new attribute was set.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.AllRewardsAttribute;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;

public class AllRewardsItemBindingImpl extends ItemGoldenFarmAllRewardsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline has an id but no bound expression, so it is located by id into slot 4 of
        // the bindings array. The other slots hold views found through their binding tags.
        sViewsWithIds.put(R.id.guideLineIcon, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AllRewardsItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills five slots: 0 is the root card, 1 the image, 2 and 3 the two text
        // views, 4 the guideline.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AllRewardsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Fails early when no binding component is supplied, because executeBindings calls
        // mBindingComponent.getViewBindingAdapters() for the image.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Clears the tags that marked these views for mapping, now that they are held in fields.
        this.rewardImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRewardTitle.setTag(null);
        this.tvRewardValue.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the initial all-ones value becomes exactly 0x2 during
            // the constructor.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 3 is handled. Any other id returns false so the caller knows it was not
        // taken, and a value of the wrong type throws ClassCastException from the cast.
        if (3 == variableId) {
            setRewardsAttribute((AllRewardsAttribute) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never
        // trigger a rebind here.
        return false;
    }

    @Override
    public void setRewardsAttribute(@androidx.annotation.Nullable AllRewardsAttribute RewardsAttribute) {
        this.mRewardsAttribute = RewardsAttribute;
        synchronized(this) {
            // The bit is ORed in so a pending invalidateAll bit survives: after construction the
            // flags are 0x2, and setting an attribute makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen in one locked block. A setter that runs during binding
            // therefore sets a fresh bit that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rewardAttributeDetails = null;
        java.lang.String rewardsAttributeName = null;
        mm.cws.telenor.app.api.model.responsemodel.AllRewardsAttribute rewardsAttribute = this.mRewardsAttribute;
        mm.cws.telenor.app.data.model.ImageUrl rewardsAttributeImage = null;

        // Mask 0x3 covers both a new attribute and a full invalidation. For example, flags 0x2
        // with a null attribute still enter this block and leave all three values null.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null attribute the text views receive null text and the image receives a
                // null value, so an earlier item's data is not kept.
                if (rewardsAttribute != null) {
                    // read rewardsAttribute.details
                    rewardAttributeDetails = rewardsAttribute.getDetails();
                    // read rewardsAttribute.name
                    rewardsAttributeName = rewardsAttribute.getName();
                    // read rewardsAttribute.image
                    rewardsAttributeImage = rewardsAttribute.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The gift_history_star_game drawable is passed to bindImageUrl together with the
            // image value.
            this.mBindingComponent.getViewBindingAdapters().bindImageUrl(this.rewardImage, rewardsAttributeImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rewardImage.getContext(), R.drawable.gift_history_star_game), null, false, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardTitle, rewardAttributeDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardValue, rewardsAttributeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardsAttribute
        flag 1 (0x2L): null
    flag mapping end*/
}
