/*
 * Implements the switch-plan dialog binding. It maps the layout's views into the base class
 * fields, tracks pending work in a bit mask, and writes the attribute's title and message into the
 * two labels when a rebind runs. setAttribute and invalidateAll set bits and request a rebind;
 * executeBindings later reads and clears the mask under the object's lock, then applies the text.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute;
import mm.cws.telenor.app.pack_purchase.PackViewUtils;

public class SwitchPlanDialogBindingImpl extends SwitchPlanDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views looked up by id get the fixed slots 3 and 4 in the bindings array. Slots 0 to 2
        // are the root and the two labels, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.imgDismissDialog, 3);
        sViewsWithIds.put(R.id.btnSwitchPlan, 4);
    }

    /**
     * Bit 0x1 marks a changed attribute and bit 0x2 a full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public SwitchPlanDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the size of the bindings array: one slot per indexed view, 0 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SwitchPlanDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 3 is accepted, the same id that setAttribute passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable was
        // not handled.
        if (3 == variableId) {
            setAttribute((BuyPackDataAttribute) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAttribute(@Nullable BuyPackDataAttribute attribute) {
        this.mAttribute = attribute;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BuyPackDataAttribute attribute = mAttribute;
        String attributeTitle = null;
        String attributeMessage = null;
        // Mask 0x3 covers both bits, so either a new attribute or invalidateAll rewrites both
        // labels; with a null attribute both get null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (attribute != null) {
                // read attribute.message
                attributeMessage = attribute.getMessage();
                // read attribute.title
                attributeTitle = attribute.getTitle();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            PackViewUtils.setHtmlText(this.tvMessage, attributeMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, attributeTitle);
        }
    }

}
