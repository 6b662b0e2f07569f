/*
 * Concrete binding for the star favourites screen. It observes the view model's favourite-offers
 * LiveData and sets the recycler view and the included empty view from whether that list is empty.
 * Slot 2 holds the included layout_empty_view, whose TextBinding is registered as a contained
 * binding. Invalidation, pending checks, the lifecycle owner and rebinds are all forwarded to it.
 * Dirty bits are 0x1 for a LiveData change, 0x2 for a new view model and 0x4 for a full
 * invalidate. Any of them reruns the visibility logic, while the empty-view text is set only on
 * invalidate.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public class StarMyFavoritesBindingImpl extends FragmentStarMyFavoritesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots. The root, index 0, includes layout_empty_view, whose binding lands
        // in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_view"},
            new int[] {2},
            new int[] {mm.cws.telenor.app.R.layout.layout_empty_view});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final mm.cws.telenor.app.binding.TextBinding mboundView1;

    public StarMyFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StarMyFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, used as id 0 for the offers
        // LiveData in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Fails at construction if the binding component lacks ViewBindingAdapters, which
        // executeBindings uses for visibility.
        ensureBindingComponentIsNotNull(mm.cws.telenor.app.binding2.ViewBindingAdapters.class);
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (mm.cws.telenor.app.binding.TextBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its text is rewritten along with this
        // layout.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because this binding's executeBindings
        // runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding shares the same lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 is the view model property, matching the id the setter notifies.
        if (23 == variableId) {
            setViewModel((mm.cws.telenor.app.star.viewModel.StarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable mm.cws.telenor.app.star.viewModel.StarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the offers LiveData registered in executeBindings, and the cast
                // relies on that slot holding only it.
                return onChangeViewModelOffers((androidx.lifecycle.LiveData<java.util.List<mm.cws.telenor.app.star.data.model.LoyaltyOffer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOffers(androidx.lifecycle.LiveData<java.util.List<mm.cws.telenor.app.star.data.model.LoyaltyOffer>> ViewModelOffers, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. Returning true marks bit 0x1 and lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel
        mm.cws.telenor.app.star.viewModel.StarViewModel viewModel = mViewModel;
        // read viewModel.offers.getValue()
        java.util.List<mm.cws.telenor.app.star.data.model.LoyaltyOffer> viewModelOffersValue = null;
        // read ViewModel.offers
        androidx.lifecycle.LiveData<java.util.List<mm.cws.telenor.app.star.data.model.LoyaltyOffer>> viewModelOffers = null;
        // read ViewModel.offers.getValue().isEmpty()
        boolean viewModelOffersValueIsEmpty = false;
        // read !ViewModel.offers.getValue().isEmpty()
        boolean viewModelOffersValueIsEmptyNot = false;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model, viewModelOffers stays null and the registration below
                // drops any earlier observer.
                if (viewModel != null) {
                    // read viewModel.offers
                    viewModelOffers = viewModel.getAllFavoriteOffer();
                }
                // Runs on every dirty pass, so swapping the view model moves the observer to the
                // new LiveData.
                updateLiveDataRegistration(0, viewModelOffers);


                if (viewModelOffers != null) {
                    // read viewModel.offers.getValue()
                    viewModelOffersValue = viewModelOffers.getValue();
                }


                // A null list leaves isEmpty false and its negation true, the same as a list with
                // items. An empty list gives the opposite pair, true and false.
                if (viewModelOffersValue != null) {
                    // read viewModel.offers.getValue().isEmpty()
                    viewModelOffersValueIsEmpty = viewModelOffersValue.isEmpty();
                }


                // read !ViewModel.offers.getValue().isEmpty()
                viewModelOffersValueIsEmptyNot = !viewModelOffersValueIsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The two views get opposite flags derived from the same isEmpty result, so the
            // recycler and the empty view always receive complementary values.
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.recyclerView, viewModelOffersValueIsEmptyNot);
            this.mBindingComponent.getViewBindingAdapters().setInvisibleIf(this.mboundView1.getRoot(), viewModelOffersValueIsEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on invalidate, because the text is a fixed string resource that never
            // depends on the view model.
            this.mboundView1.setText(getRoot().getResources().getString(R.string.no_data_found));
        }
        // Runs the included binding's pending updates within this same pass.
        executeBindingsOn(mboundView1);
    }
}
