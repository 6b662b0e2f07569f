/*
 * Implements IconTitleBinding for one shortcut button. setIcon, setTitle and setValue store their
 * value in the base class, OR in one dirty bit and request a rebind. They do nothing else.
 * executeBindings takes and clears the bits under the lock, then applies only the parts those bits
 * cover. The constructor calls invalidateAll, so the first pass applies all three values.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

/**
 * Binds item_home_balance_button, one home shortcut button: its icon, its title and the title's
 * colour (the value HomeButtonsBindingImpl passes through setValue).
 */
public class ItemHomeBalanceButtonBindingImpl extends IconTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 of the three-slot bindings array is the root, slot 1 the icon and slot 2 the
        // title. This matches the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.imgIcon, 1);
        sViewsWithIds.put(R.id.tvIconName, 2);
    }
    /**
     * 0x1 icon, 0x2 title, 0x4 value, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeBalanceButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeBalanceButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so onFieldChange never has a change to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by 0x8. Every mask in
                // executeBindings includes 0x8, so no pending change is lost.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, so values can be set only through the typed
        // setters.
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
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setValue(int Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
            mDirtyFlags = 0;
        }
        // 0x9 is the icon bit or the full-rebind bit. 0xA and 0xC below pair the title and value
        // bits with it in the same way.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, mIcon);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mTitle);
        }
        // A value of 0 is skipped, so the title keeps its current colour. For example, setValue(0)
        // after a red value leaves the title red.
        if ((dirtyFlags & 0xCL) != 0 && mValue != 0) {
            this.title.setTextColor(mValue);
        }
    }
}
