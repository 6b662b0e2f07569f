/*
 * Data binding for the hot deals screen that hands eight mapped views to its parent class and
 * drives one included star status header. mapBindings fills an eight-slot array from the include
 * table and the ID table, and the private constructor casts each slot to its view type. Dirty bits
 * in mDirtyFlags record what executeBindings must redo, and invalidateAll or a change reported by
 * the header sets them. executeBindings clears the bits under the lock and turns on the header's
 * loading state after a full invalidation. It then always runs the header's own pending bindings.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public class FragmentHotDealsBinding extends StarRewardsFragmentBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;


    static {
        // Slot 1 is the container that holds the included star status layout, which goes in slot
        // 2. Eight is the total slot count and matches the mapBindings call.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"layout_telenor_star_status"}, new int[]{2}, new int[]{R.layout.layout_telenor_star_status});
    }

    static {
        // Views that need only an ID and no expression are mapped by ID to slots 3 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHotDeals, 3);
        sViewsWithIds.put(R.id.rvHotDeals, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.fragmentCards, 7);
    }

    public FragmentHotDealsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8,
                sIncludes, sViewsWithIds));
    }

    private FragmentHotDealsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of local observable fields; field 0 is the header, handled in
        // onFieldChange.
        super(bindingComponent, view, 1
                , (ConstraintLayout) bindings[1]
                , (FragmentContainerView) bindings[7]
                , (IncludedStarStatusBinding) bindings[2]
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[4]
                , (TabLayout) bindings[6]
                , (TextView) bindings[3]
                , (ViewPager2) bindings[5]
        );
        this.layout.setTag(null);
        setContainedBinding(this.header);
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and is assigned rather than OR'ed, so it absorbs any
            // pending 0x1. The header keeps its own flags, so it is invalidated separately.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, because executeBindings runs
        // it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables, so every variable ID is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStarStatusChanged((IncludedStarStatusBinding) object, fieldId);
        }
        return false;
    }

    private boolean onStarStatusChanged(IncludedStarStatusBinding HeaderIndex, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a change that arrives during
            // the rebind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets 0x2. A header change (0x1) alone skips setLoading and only
        // lets the header rebind itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.header.setLoading(true);
        }
        ViewDataBinding.executeBindingsOn(header);
    }
}
