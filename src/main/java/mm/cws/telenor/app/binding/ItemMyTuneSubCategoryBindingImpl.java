/*
 * Applies a SubCategory and a click listener to a My Tune subcategory item whose root is a
 * CardView. Setters store a value, set a dirty bit under the instance lock and request a rebind.
 * executeBindings() later snapshots and clears the bits, then writes only the views whose inputs
 * changed. ivThumb is mapped but never written here, so its image has to be set elsewhere.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.SubCategory;

public class ItemMyTuneSubCategoryBindingImpl extends ItemMyTuneSubCategoryBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivThumb needs an entry because executeBindings() never writes it. Index 2 places it after the
        // root (0) and tvLabel (1) in the three-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivThumb, 2);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    /**
     * Starts with all bits set, and the constructor's invalidateAll() then narrows it to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;
    public ItemMyTuneSubCategoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root, slot 1 the label, slot 2 the
        // mapped ivThumb. The private constructor below reads those slots by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMyTuneSubCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clearing the root's and the label's tags keeps values used while mapping bindings from
        // staying on the views.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings() applies both the listener and the
        // label even if no setter was called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. It makes the next executeBindings() apply both the listener and the
            // label.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable IDs 2 and 3 map to the listener and the SubCategory. Any other ID returns
        // false, telling the caller this binding does not declare that variable.
        if (2 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        if (3 == variableId) {
            setSubCategory((SubCategory) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-rebind bit left by invalidateAll(), means
            // executeBindings() has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // No observable fields are tracked (the local field count passed up is 0), so a change
        // notification never triggers a rebind.
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Sets bit 0x1 under the same lock executeBindings() uses to take and clear its
            // snapshot, so a change made during a rebind is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSubCategory(@Nullable SubCategory SubCategory) {
        this.mSubCategory = SubCategory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags atomically. Bits set after this point belong to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        SubCategory subCategory = mSubCategory;
        java.lang.String javaLangStringSubCategoryLabel = null;

        // 0x5 selects the listener bit or the full-rebind bit, and 0x6 selects the SubCategory bit
        // or the full-rebind bit. For example, after only setSubCategory() the flags are 0x2, so
        // 0x2 & 0x5 = 0 skips the listener and 0x2 & 0x6 = 2 updates the label.
        long dirtyFlagsAndl = dirtyFlags & 0x5L;
        long dirtyFlagsAndsubCategory = dirtyFlags & 0x6L;
        if (dirtyFlagsAndsubCategory != 0) {
            // A null SubCategory leaves the label string null, which is then passed to setText for
            // the label.
            if (subCategory != null) {
                // read subCategory.label
                javaLangStringSubCategoryLabel = subCategory.getLabel();
            }
        }
        if (dirtyFlagsAndl != 0) {
            // The listener goes on the CardView root, so the whole card receives clicks. A null
            // listener is passed through as-is.
            this.mboundView0.setOnClickListener(onClickListener);
        }
        if (dirtyFlagsAndsubCategory != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, javaLangStringSubCategoryLabel);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): subCategory
        flag 2 (0x4L): null
    flag mapping end*/
}
