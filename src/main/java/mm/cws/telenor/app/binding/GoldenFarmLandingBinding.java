/*
 * Keeps the golden farm landing screen's views in step with a GoldenFarmLandingViewModel. Setting
 * the view model, or any change in its three LiveData values (music label, music icon, coupon
 * balance), sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags, re-registers only the affected LiveData and writes only the matching views. The one
 * click listener, on btnShare, goes through onItemClick to the view model's toggleMusic. The
 * custom text and icon setters come from a ViewBindingAdapters instance that the binding component
 * has to supply.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingViewModel;
import mm.cws.telenor.app.listener.IndexedClickListener;

public class GoldenFarmLandingBinding extends GoldenFarmLandingFragmentBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts are declared, so the include at slot 4 is wrapped by hand with
     * SimpleFrameBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that are only referenced, not bound, to slots 4 to 11 of the 12-slot
        // array that mapBindings builds. Slots 0 to 3 are found through the layout tags that the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.btBack, 5);
        sViewsWithIds.put(R.id.llLives, 6);
        sViewsWithIds.put(R.id.ivShalshake, 7);
        sViewsWithIds.put(R.id.btPlay, 8);
        sViewsWithIds.put(R.id.btRewards, 9);
        sViewsWithIds.put(R.id.btTerms, 10);
        sViewsWithIds.put(R.id.imageView6, 11);
    }
    // listeners
    @NonNull
    private final View.OnClickListener mCallback12;

    // State
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public GoldenFarmLandingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 12-slot view array from the root, then hands it to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private GoldenFarmLandingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves one LiveData registration slot each for musicLabelRes,
        // musicIconRes and couponBalance. Slot 4 is wrapped only when that view exists; otherwise
        // null is passed.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[2]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[10]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (bindings[4] != null) ? SimpleFrameBinding.bind((View) bindings[4]) : null
            , (TextView) bindings[1]
            );
        // Fails fast when the binding component cannot supply ViewBindingAdapters. executeBindings
        // calls that adapter for btnShare's text and icon.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Drops the layout tags that mapBindings used to locate these views.
        this.btnSecondary.setTag(null);
        this.btnShare.setTag(null);
        this.rootCoordinator.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new IndexedClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag bits are 0x1 music label, 0x2 music icon, 0x4 coupon balance, 0x8 view
                // model and 0x10 full rebind. Setting 0x10 alone is enough, because every mask in
                // executeBindings (0x19, 0x1a, 0x1c, 0x10) includes it. So it forces every view
                // update and re-reads every LiveData.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a setter, a LiveData change or invalidateAll has asked for work that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 23 is the variable id this binding notifies for its view model. Any other id is declined
        // with false.
        if (23 == variableId) {
            setViewModel((GoldenFarmLandingViewModel) variable);
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable GoldenFarmLandingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three LiveData masks. A new view model therefore re-reads and
            // re-registers every LiveData on the next bind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration in executeBindings: 0
        // is the label, 1 the icon, 2 the coupon balance.
        switch (localFieldId) {
            case 0 :
                return onMusicLabelResChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onMusicIconResChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onCouponBalanceChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onMusicLabelResChanged(LiveData<Integer> ViewModelMusicLabelRes, int fieldId) {
        // Only field id 0 marks the binding dirty. Any other id returns false and no rebind
        // follows; the icon and balance handlers follow the same rule with bits 0x2 and 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMusicIconResChanged(LiveData<Integer> ViewModelMusicIconRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCouponBalanceChanged(LiveData<Integer> ViewModelCouponBalance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View v) {
        // The field is copied once, so the null check and the call use the same view model. With
        // none set, the click does nothing.
        GoldenFarmLandingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleMusic();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoldenFarmLandingViewModel viewModel = mViewModel;
        // getString(R.string._counts, couponBalance or "X")
        String countText = null;
        // viewModel.musicLabelRes.getValue()
        Integer viewModelMusicLabelResValue = null;
        // safeUnbox(viewModel.musicIconRes.getValue())
        int viewModelMusicIconResValue = 0;
        // viewModel.couponBalance.getValue().toString()
        String couponBalanceString = null;
        // couponBalanceString == null
        boolean couponBalanceStringIsNull = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // With no view model, slot 0 is registered with null and the label value stays
                // null.
                LiveData<Integer> viewModelMusicLabelRes = ((viewModel != null) ? (viewModel.getMusicLabelRes()) : (null));
                updateLiveDataRegistration(0, viewModelMusicLabelRes);
                if (viewModelMusicLabelRes != null) {
                    viewModelMusicLabelResValue = viewModelMusicLabelRes.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Integer> viewModelMusicIconRes = ((viewModel != null) ? (viewModel.getMusicIconRes()) : (null));
                updateLiveDataRegistration(1, viewModelMusicIconRes);
                // safeUnbox turns a missing or null icon value into 0.
                viewModelMusicIconResValue = ViewDataBinding.safeUnbox(viewModelMusicIconRes != null ? viewModelMusicIconRes.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Integer> viewModelCouponBalance = ((viewModel != null) ? (viewModel.getCouponBalance()) : (null));
                updateLiveDataRegistration(2, viewModelCouponBalance);
                Integer couponBalanceValue = null;
                if (viewModelCouponBalance != null) {
                    couponBalanceValue = viewModelCouponBalance.getValue();
                }
                // A null balance, from the LiveData or its value, leaves couponBalanceString null.
                if (couponBalanceValue != null) {
                    couponBalanceString = couponBalanceValue.toString();
                }
                couponBalanceStringIsNull = couponBalanceString == null;
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= couponBalanceStringIsNull ? 0x40L : 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: a balance of 5 gives "5", and the _counts string is formatted with "5". No
            // balance gives the same string formatted with "X".
            String couponBalanceText = couponBalanceStringIsNull ? "X" : couponBalanceString;
            countText = this.tvTitle.getResources().getString(R.string._counts, couponBalanceText);
        }
        // This static part runs only on a full rebind. It sets the buy label with a "+ " prefix
        // and attaches btnShare's click listener.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setText(this.btnSecondary, "+ " + this.btnSecondary.getResources().getString(R.string.buy));
            this.btnShare.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // btnShare shows both the music label and the music icon. The label Integer is passed
            // as is and may be null.
            this.mBindingComponent.getViewBindingAdapters().setTextResource(this.btnShare, viewModelMusicLabelResValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mBindingComponent.getViewBindingAdapters().setIconResource(this.btnShare, viewModelMusicIconResValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, countText);
        }
    }
}
