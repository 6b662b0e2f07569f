/*
 * Binds the star all-rewards screen to a StarViewModel and switches between an offers list and an
 * included empty view. When the view model is replaced, or the offers LiveData it exposes emits, a
 * dirty bit is set and executeBindings re-reads the current list. An empty list hides the empty
 * view's counterpart: the list shows when there are offers and the empty view is made invisible
 * otherwise. The bits are 0x1 for an offers change, 0x2 for a new view model and 0x4 for a full
 * refresh. The included empty-view binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer;
import mm.cws.telenor.app.star.viewModel.StarViewModel;

public class FragmentStarAllRewardsBindingImpl extends FragmentStarAllRewardsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots; slot 1, the constraint layout, includes layout_empty_view, whose
        // binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                1,
                new String[]{"layout_empty_view"},
                new int[]{
                        3
                },
                new int[]{
                        R.layout.layout_empty_view
                });
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by view id; the remaining slots are found by their binding tags.
        sViewsWithIds.put(R.id.llCategory, 4);
        sViewsWithIds.put(R.id.rvCategory, 5);
        sViewsWithIds.put(R.id.pageIndicatorView, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
    }

    // views
    private final NestedScrollView nestedScrollView;
    /**
     * Child binding for the included empty view; its text and visibility are driven from
     * executeBindings here.
     */
    private final TextBinding layoutEmptyView;
    private long mDirtyFlags;

    public FragmentStarAllRewardsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private FragmentStarAllRewardsBindingImpl(DataBindingComponent bindingComponent, View view,
                               Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which the offers LiveData uses.
        super(
                bindingComponent,
                view,
                1,
                (ConstraintLayout) bindings[1],
                (SearchView) bindings[7],
                (LinearLayout) bindings[4],
                (PageIndicatorView) bindings[6],
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[5]);
        // invalidateAll() overwrites this with 0x4 at the end of this constructor.
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);


        this.constraintLayout.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.layoutEmptyView = (TextBinding) bindings[3];
        // Registers the child so it is tied to this binding and follows its lifecycle.
        setContainedBinding(this.layoutEmptyView);
        this.rvOffers.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * A full refresh must also reach the included child, otherwise its own views would keep stale
     * values.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        this.layoutEmptyView.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the child counts as pending for this binding too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the LiveData registered in executeBindings, so any other slot has
                // nothing to handle.
                return onChangeOffers((LiveData<List<LoyaltyCategorizedOffer>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets bit 0x1, and that bit makes executeBindings() recompute both visibilities.
     */
    private boolean onChangeOffers(LiveData<List<LoyaltyCategorizedOffer>> Offers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * Passes the owner to the child as well, so the child's LiveData observation follows the same
     * lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 23 is the view model; it is the only variable this layout accepts, and any
        // other id returns false.
        if (23 == variableId) {
            setViewModel((mm.cws.telenor.app.star.viewModel.StarViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Assigning a new view model is enough to make the next pass re-register on that model's
     * offers LiveData.
     */
    @Override
    public void setViewModel(StarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes executeBindings() read the offers from the new view model.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Flags are taken and cleared under the lock before reading, so changes arriving mid-pass are
     * kept for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StarViewModel viewModel = this.viewModel;
        boolean viewModelHasHistories = false;
        boolean viewModelIsHistoriesEmpty = false;
        LiveData<? extends List<LoyaltyCategorizedOffer>> viewModelOffers = null;
        List<LoyaltyCategorizedOffer> viewModelOffersGetValue = null;

        // Mask 0x7 covers an offers emission, a view model change and a full refresh; all three
        // need the list re-read.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.offers
                viewModelOffers = viewModel.getFavoriteCategorizedOffers();
            }
            // Local field 0 matches the only case in onFieldChange(). The value is passed even when null.
            updateLiveDataRegistration(0, viewModelOffers);


            if (viewModelOffers != null) {
                // read viewModel.offers.getValue()
                viewModelOffersGetValue = viewModelOffers.getValue();
            }


            // A null view model, LiveData or value leaves the empty flag false, so the list counts
            // as having items and rvOffers is set visible.
            if (viewModelOffersGetValue != null) {
                // read viewModel.offers.getValue().isEmpty()
                viewModelIsHistoriesEmpty = viewModelOffersGetValue.isEmpty();
            }
            // Example: a list of 0 items gives empty true and hasHistories false; a list of 3
            // gives empty false and hasHistories true.
            viewModelHasHistories = !viewModelIsHistoriesEmpty;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The no-data text is a constant, so it is set only on a full refresh.
            this.layoutEmptyView.setText(this.getRoot().getResources().getString(R.string.no_data_found));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mBindingComponent.getViewBindingAdapters().setInvisibleIf(this.layoutEmptyView.getRoot(), viewModelIsHistoriesEmpty);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.rvOffers, viewModelHasHistories);
        }


        // Runs the child's pass after the text above was set on it, so the empty view shows that
        // text in the same frame.
        ViewDataBinding.executeBindingsOn(this.layoutEmptyView);
    }

}
