/*
 * Binds the home packs pie layout, whose root includes an items_packs_pie_home_no_data layout held
 * as a PackDetailsBinding child. On a full refresh it gives that child a no-data label and a
 * colour value, then runs the child's own pass. The other views are only mapped into fields of the
 * parent class and never written here. Bit 0x2 marks a full refresh and bit 0x1 a change reported
 * by the child.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public class PacksPieHomeBinding extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots; the root in slot 0 includes the no-data layout, whose binding sits in slot 1
        // and is cast to PackDetailsBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                0,
                new String[]{"items_packs_pie_home_no_data"},
                new int[]{
                        1
                },
                new int[]{
                        R.layout.items_packs_pie_home_no_data
                });
        // Slots 2 to 9 are found by view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBarCurrent, 2);
        sViewsWithIds.put(R.id.tvbadgeCurrent, 3);
        sViewsWithIds.put(R.id.tvPlanBenifitsUsedCurrent, 4);
        sViewsWithIds.put(R.id.tvPlanBenifitsUnitCurrent, 5);
        sViewsWithIds.put(R.id.rlPieItemsCurrent, 6);
        sViewsWithIds.put(R.id.llPacksPieItem, 7);
        sViewsWithIds.put(R.id.barrierPacksDetails, 8);
        sViewsWithIds.put(R.id.tvViewAllBalance, 9);
    }

    // views
    private final ConstraintLayout constraintLayout;
    /**
     * Guarded by synchronizing on this; invalidateAll sets it to 0x2 and executeBindings clears
     * it.
     */
    private long mDirtyFlags;

    public PacksPieHomeBinding(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private PacksPieHomeBinding(DataBindingComponent bindingComponent, View view,
                               Object[] bindings) {
        // Local field count 1 reserves observer slot 0, handled by onChangeNoDataLayout.
        super(
                bindingComponent,
                view,
                1,
                (Barrier) bindings[8],
                (PackDetailsBinding) bindings[1],
                (RecyclerView) bindings[7],
                (ProgressBar) bindings[2],
                (Guideline) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[3]);
        // invalidateAll() overwrites this with 0x2 at the end of this constructor.
        this.mDirtyFlags = -1L;
        // Registers the child so it is tied to this binding and follows its lifecycle.
        setContainedBinding(this.packDetails);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings() tests. Bit 0x1 comes from onChangeNoDataLayout.
            this.mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its views refresh together with this layout's.
        this.packDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers waiting for this binding
        // also wait for the child.
        if (this.packDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; the object is the child binding itself.
                return onChangeNoDataLayout((PackDetailsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoDataLayout(PackDetailsBinding NoDataLayout, int fieldId) {
        // Only field id 0 sets bit 0x1. executeBindings() never tests 0x1 on its own, but the bit keeps hasPendingBindings() true
        // until executeBindings() clears the flags.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The label and colour are constants, so they are applied only on the pass started by invalidateAll().
        if ((dirtyFlags & 0x2L) != 0) {
            // Label and count are set through the child's setters, which schedule the child's own
            // rebind.
            this.packDetails.setLabel(this.getRoot().getResources().getString(R.string.no_data_found));
            // getColorFromResource resolves the colour through the root view's context; the
            // resulting int is what the child receives as its count.
            this.packDetails.setCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.colorWhite));
        }
        // Runs the child's pass after its values were set above, so the no-data row updates in the
        // same frame.
        ViewDataBinding.executeBindingsOn(this.packDetails);
    }
}
