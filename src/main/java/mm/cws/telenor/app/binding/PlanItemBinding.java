/*
 * Binds a label and an integer count onto the single value text view of a plan row. Each setter
 * stores its value, sets a dirty bit (0x1 for count, 0x2 for label) and schedules a rebind;
 * invalidateAll sets 0x4. executeBindings copies and clears the bits, applies the count on 0x1 or
 * 0x4 and the label on 0x2 or 0x4, so a change to one never rewrites the other.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public class PlanItemBinding extends PackDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // llItem fills slot 2, matching bindings[2], which is passed first to the superclass.
        sViewsWithIds.put(R.id.llItem, 2);
    }
    private long mDirtyFlags = -1L;

    public PlanItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlanItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutEnd.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so one invalidate rewrites both the colour
                // and the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setLabel((java.lang.String) variable);
            return true;
        }
        if (19 == variableId) {
            // The cast to int unboxes, so a null value passed with id 19 throws
            // NullPointerException.
            setCount((int) variable);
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
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any bit set by a later setter for the next
            // pass.
            mDirtyFlags = 0;
        }
        // read count
        int count = this.count;
        // read label
        java.lang.String label = this.label;

        // Example: after only setCount, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero while 0x1 & 0x6 is
        // zero, so only the colour is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // count is passed straight to setTextColor, which reads it as a packed ARGB colour
            // int; for example 0xFFFF0000 is opaque red.
            this.tvValue.setTextColor(count);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, label);
        }
    }
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): label
    flag mapping end*/
}
