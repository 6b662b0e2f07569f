/*
 * Fills one confirm-purchase row from four values: the title goes to the name text, amount and
 * unit are combined through a string resource into the amount text, and the visible flag drives
 * the separator. Each setter stores its value, sets its own dirty bit and requests a rebind;
 * executeBindings later takes and clears all bits at once and updates only the views whose bits
 * are set. The bits are 0x1 amount, 0x2 unit, 0x4 title, 0x8 visible and 0x10 for a full refresh.
 * The constructor maps the views from the tree, clears their marker tags and starts with a full
 * refresh.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.pack_purchase.PackViewUtils;

public class ConfirmPurchaseRowBindingImpl extends ConfirmPurchaseRowBinding {

    /**
     * Null because this row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; only the barrier is looked up by id, while the
     * other views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrierNameValue, 4);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Bit set of pending changes, guarded by synchronizing on this; the setters add bits and
     * executeBindings clears them.
     */
    private long mDirtyFlags;

    /**
     * Five slots: 0 is the root layout, 1 the name text, 2 the amount text, 3 the separator and 4
     * the barrier, matching the casts in the private constructor.
     */
    public ConfirmPurchaseRowBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmPurchaseRowBindingImpl(DataBindingComponent bindingComponent, View view,
                               Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange() has no cases.
        super(
                bindingComponent,
                view,
                0,
                (Barrier) bindings[4],
                (View) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // A placeholder that invalidateAll() replaces with 0x10 at the end of this constructor.
        this.mDirtyFlags = -1L;
        // executeBindings calls getViewBindingAdapters() on the binding component, so a component
        // offering those adapters must be present before any binding pass runs.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);


        // Clears the marker tags that were used to find the views, so the tags do not remain on
        // the views after binding.
        this.viewSeparator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.tvNameValue.setTag(null);
        this.tvAmountValue.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask tested in executeBindings() (0x13, 0x14, 0x18), so the first pass applies
            // all three views.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including a pass that has been requested but has not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so no field change ever marks this row dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones each setter notifies.
        if (20 == variableId) {
            setTitle((String) variable);
        } else if (21 == variableId) {
            setAmount((String) variable);
        } else if (22 == variableId) {
            setUnit((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x4 is tested only by mask 0x14, so setting the title alone refreshes the name text and
     * leaves the other two views untouched.
     */
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x1 is in mask 0x13, which rebuilds the formatted amount text from both amount and unit.
     */
    @Override
    public void setAmount(String Amount) {
        this.amount = Amount;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Shares mask 0x13 with setAmount, because amount and unit are combined into one text.
     */
    @Override
    public void setUnit(String Unit) {
        this.unit = Unit;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in mask 0x18, which affects only the separator.
     */
    @Override
    public void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    /**
     * Dirty bits are copied and cleared under the lock, so a setter called during this pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String Amount = this.amount;
        String Unit = this.unit;
        String Title = this.title;
        Boolean ViewVisibleOrGone = this.visible;
        String formattedAmount = null;
        int amountIsNull;
        int unitIsNull;


        // Example: after setAmount only, the flags are 0x1, so 0x13 matches while 0x14 and 0x18 do
        // not, and only the amount text is rewritten.
        long amountUnitFlagDirty = dirtyFlags & 0x13L;
        if (amountUnitFlagDirty != 0) {
            amountIsNull = (Amount == null) ? 1 : 0;
            unitIsNull = (Unit == null) ? 1 : 0;
            // mark which side of each null check is taken
            if (amountUnitFlagDirty != 0) {
                dirtyFlags |= amountIsNull != 0 ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                dirtyFlags |= unitIsNull != 0 ? 0x100L : 0x80L;
            }
        } else {
            amountIsNull = 0;
            unitIsNull = 0;
        }
        long titleFlagDirty = 0x14L & dirtyFlags;
        long visibleFlagDirty = dirtyFlags & 0x18L;
        // safeUnbox turns a null Boolean into false, so an unset visible flag passes false to the
        // separator adapter.
        boolean visibleUnboxed = visibleFlagDirty != 0 ? ViewDataBinding.safeUnbox(ViewVisibleOrGone) : false;
        long formattedFlagDirty = dirtyFlags & 0x13L;
        if (formattedFlagDirty != 0) {
            // Nulls become empty strings, so the formatted text never contains the word null; with
            // amount "5" and unit null the arguments are "5" and "".
            String amountText = amountIsNull != 0 ? "" : Amount;
            String unitText = unitIsNull != 0 ? "" : Unit;
            formattedAmount = this.tvAmountValue.getResources().getString(R.string.pack_formatted_value, amountText, unitText);
        }

        if (visibleFlagDirty != 0) {
            // Runs only when bit 0x8 or 0x10 is set.
            mBindingComponent.getViewBindingAdapters().setGoneIf(this.viewSeparator, visibleUnboxed);
        }
        if (titleFlagDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameValue, Title);
        }
        if (formattedFlagDirty != 0) {
            // The formatted string is handed to a helper that renders it as HTML, so the string
            // resource may contain markup.
            PackViewUtils.setHtmlText(this.tvAmountValue, formattedAmount);
        }
    }
}
