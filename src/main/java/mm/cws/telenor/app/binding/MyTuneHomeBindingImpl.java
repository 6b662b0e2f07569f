/*
 * Connects the MyTune home screen to a MyTuneHomeViewModel; the only bound behaviour is the scroll
 * view's visibility. setViewModel stores the model and schedules a rebind. executeBindings then
 * reads the model's hasData LiveData, observes it in local field slot 0, and shows the scroll view
 * when its value is true. Later changes to that LiveData arrive through onFieldChange, which marks
 * the binding dirty so the next pass reads the value again. Every other screen element is only
 * exposed as a typed field found by id.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.customview.MyTuneSearchView;
import mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel;
import mm.cws.telenor.app.utils.MaskedCardView;

public class MyTuneHomeBindingImpl extends MyTuneHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 25 id-listed views take slots 1 to 25 of the bindings array; slot 0 is the tagged
        // root scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(R.id.llCards, 2);
        sViewsWithIds.put(R.id.groupBanner, 3);
        sViewsWithIds.put(R.id.cvMyFavorite, 4);
        sViewsWithIds.put(R.id.ivMyFavorite, 5);
        sViewsWithIds.put(R.id.tvMyFavorite, 6);
        sViewsWithIds.put(R.id.cvMyAccount, 7);
        sViewsWithIds.put(R.id.ivMyAccount, 8);
        sViewsWithIds.put(R.id.tvMyAccount, 9);
        sViewsWithIds.put(R.id.tvTopArtists, 10);
        sViewsWithIds.put(R.id.rvTopArtists, 11);
        sViewsWithIds.put(R.id.groupTopArtists, 12);
        sViewsWithIds.put(R.id.tvTopSongs, 13);
        sViewsWithIds.put(R.id.tvTopSongsViewMore, 14);
        sViewsWithIds.put(R.id.BarrierTopSongs, 15);
        sViewsWithIds.put(R.id.containerTopSongs, 16);
        sViewsWithIds.put(R.id.groupTopSongs, 17);
        sViewsWithIds.put(R.id.tvCategories, 18);
        sViewsWithIds.put(R.id.rvCategories, 19);
        sViewsWithIds.put(R.id.groupCategories, 20);
        sViewsWithIds.put(R.id.tvRecommendedSongs, 21);
        sViewsWithIds.put(R.id.tvRecommendedSongsViewMore, 22);
        sViewsWithIds.put(R.id.BarrierRecommendedSongs, 23);
        sViewsWithIds.put(R.id.containerRecommendedSongs, 24);
        sViewsWithIds.put(R.id.groupRecommendedSongs, 25);
    }

    /**
     * Bit 0x1 marks a change in the hasData value, 0x2 a new view model and 0x4 a forced full
     * rebind. The initial value has all bits set.
     */
    private long mDirtyFlags = -1L;

    public MyTuneHomeBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MyTuneHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the local field count, giving one observer slot for the hasData
        // LiveData.
        super(bindingComponent, root, 1
            , (Barrier) bindings[23]
            , (Barrier) bindings[15]
            , (FragmentContainerView) bindings[24]
            , (FragmentContainerView) bindings[16]
            , (MaskedCardView) bindings[7]
            , (MaskedCardView) bindings[4]
            , (Group) bindings[3]
            , (Group) bindings[20]
            , (Group) bindings[25]
            , (Group) bindings[12]
            , (Group) bindings[17]
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]
            , (FragmentContainerView) bindings[2]
            , (NestedScrollView) bindings[0]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[11]
            , (MyTuneSearchView) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (MaterialButton) bindings[22]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (MaterialButton) bindings[14]
            );
        // Only the scroll view carries a binding tag, which is cleared now that mapping has found
        // it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the only registered field, so any other slot reports no change.
            return onChangeLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(LiveData<Boolean> LiveData, int fieldId) {
        // Field id 0 stands for the whole value changing. Returning true tells the data binding
        // runtime that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 23 is the viewModel variable. Other ids return false, so callers can tell
        // the variable was not handled.
        if (23 == variableId) {
            setViewModel((MyTuneHomeViewModel) variable);
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable MyTuneHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change that arrives during the
            // pass set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelHasData = null;
        boolean viewModelHasDataIsShown = false;
        int scrollViewVisibility = 0;
        MyTuneHomeViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasData
                    viewModelHasData = viewModel.getHasData();
                }
            // Registering on each pass moves the observer to the current LiveData, and a null
            // value drops the previous registration. A replaced view model therefore stops driving
            // the view.
            updateLiveDataRegistration(0, viewModelHasData);


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasData.getValue())
            viewModelHasDataIsShown = ViewDataBinding.safeUnbox(viewModelHasData != null ? viewModelHasData.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelHasDataIsShown) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.hasData.getValue() ? View.VISIBLE : View.INVISIBLE
                scrollViewVisibility = (viewModelHasDataIsShown) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a null view model, or a LiveData holding null or false, gives false from
            // safeUnbox and so INVISIBLE; only true gives VISIBLE. INVISIBLE keeps the view's
            // layout space, unlike GONE.
            this.scrollView.setVisibility(scrollViewVisibility);
        }
    }
}
