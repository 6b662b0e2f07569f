/*
 * Pushes star status details from a StarStatusViewModel, plus a loading flag, into the star status
 * views: a seek bar, a status icon, four text lines and a points group. Each setter records its
 * input, sets a bit in mDirtyFlags and requests a rebind. executeBindings() later takes and clears
 * those bits under the object lock and refreshes only the views whose inputs changed. The details
 * LiveData is registered in local slot 0, so a change of its value makes onFieldChange() set bit
 * 0x1 and the next pass reads the new value. A null anywhere along viewModel, details, starDetails
 * or progressBar yields null text, zero numbers and a false visibility flag instead of an
 * exception.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.star.data.model.ProgressBar;
import mm.cws.telenor.app.star.data.model.StarDetails;
import mm.cws.telenor.app.star.data.model.StarStatusDetails;
import mm.cws.telenor.app.star.viewModel.StarStatusViewModel;

public class IncludedStarStatusBindingImpl extends IncludedStarStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 8 through 14 of the bindings
     * array; slots 0 through 7 hold the bound views found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlStarStatusBody, 8);
        sViewsWithIds.put(R.id.guidelineverticalBegin, 9);
        sViewsWithIds.put(R.id.guidelineverticalEnd, 10);
        sViewsWithIds.put(R.id.tvLearnMore, 11);
        sViewsWithIds.put(R.id.viewLineDetails, 12);
        sViewsWithIds.put(R.id.tvLearMoreStarTier, 13);
        sViewsWithIds.put(R.id.imgQues, 14);
    }

    // views
    private final RelativeLayout rootLayout2;

    public IncludedStarStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array, indexes 0 to 14, from binding tags and from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncludedStarStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single LiveData slot 0 used
        // by updateLiveDataRegistration; each cast must match the view in its slot, in the
        // superclass constructor's argument order.
        super(bindingComponent, root, 1
            , (AppCompatSeekBar) bindings[3]
            , (Group) bindings[6]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[13]
            , (MaterialButton) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[12]
            );
        // Fails at construction when no DataBindingComponent was supplied, since executeBindings()
        // calls getViewBindingAdapters() on mBindingComponent for the icon and visibility updates.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Clears the tags that mapBindings used to locate these views.
        this.seekBar.setTag(null);
        this.pointsLayout.setTag(null);
        this.statusImage.setTag(null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.tvPoints.setTag(null);
        this.tvStatus.setTag(null);
        this.tvValidity.setTag(null);
        this.tvDescription.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules a first full pass, so the first executeBindings() run refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of ORing it in: that bit alone satisfies both the 0xd and
                // 0xa masks, so every update block runs, and it is the only bit that also disables
                // the seek bar.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones start value, means executeBindings() still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 routes to setLoading and 23 to setViewModel; a value of the wrong type
        // throws ClassCastException at the cast, and any other id returns false so the caller
        // knows this layout has no such variable.
        if (13 == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        if (23 == variableId) {
            setViewModel((StarStatusViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(Boolean Loading) {
        // The value is kept in starMember, the field that executeBindings() reads back as loading.
        this.starMember = Loading;
        synchronized(this) {
            // Bit 0x2 drives only the pointsLayout visibility block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(StarStatusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass call getStarStatusDetails() again and re-register the
            // LiveData it returns.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the LiveData that executeBindings() registered.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusData((LiveData<StarStatusDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusData(LiveData<StarStatusDetails> StatusData, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value as a whole, marks details dirty; a true
        // result makes the base class request a rebind.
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
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgressBar statusDetailsStarDetailsProgressBar = null;
        int seekBarMax = 0;
        LiveData<StarStatusDetails> viewModelDetails = null;
        int statusDetailsIcon = 0;
        String statusDetailsStarDetailsStarLabel = null;
        String statusDetailsStarDetailsPointValidity = null;
        int seekBarProgress = 0;
        Integer statusDetailsStarDetailsProgressBarTotal = null;
        String statusDetailsStarDetailsPointStatus = null;
        // Fields are read once into locals, so the whole pass works on one snapshot even if a
        // setter replaces them meanwhile.
        Boolean loading = this.starMember;
        StarStatusViewModel viewModel = this.viewModel;
        String statusDetailsStarDetailsPointBalanceSummary = null;
        boolean loadingValue = false;
        Integer statusDetailsStarDetailsProgressBarProgress = null;
        StarStatusDetails statusDetailsValue = null;
        StarDetails statusDetailsStarDetailsStarDetails = null;
        boolean viewModelDetailsValueNotNull = false;

        // Mask 0xa is loading (0x2) or invalidate-all (0x8); safeUnbox turns a null loading into
        // false.
        if ((dirtyFlags & 0xaL) != 0) {

                // read safeUnbox(loading)
                loadingValue = ViewDataBinding.safeUnbox(loading);
        }
        // Mask 0xd is details (0x1), viewModel (0x4) or invalidate-all (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.details
                    viewModelDetails = viewModel.getStarStatusDetails();
                }
                // Runs even when viewModelDetails is null, which drops the observer on any earlier
                // LiveData, so a replaced view model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelDetails);


                if (viewModelDetails != null) {
                    // read viewModel.details.value
                    statusDetailsValue = viewModelDetails.getValue();
                }


                // read viewModel.details.value != null
                viewModelDetailsValueNotNull = (statusDetailsValue) != (null);


                if (statusDetailsValue != null) {
                    // read viewModel.details.value.starIcon
                    statusDetailsIcon = statusDetailsValue.getStarIcon();
                    // read viewModel.details.value.starDetails
                    statusDetailsStarDetailsStarDetails = statusDetailsValue.getStarDetails();
                }


                if (statusDetailsStarDetailsStarDetails != null) {
                    // read viewModel.details.value.starDetails.progressBar
                    statusDetailsStarDetailsProgressBar = statusDetailsStarDetailsStarDetails.getProgressBar();
                    // read viewModel.details.value.starDetails.starLabel
                    statusDetailsStarDetailsStarLabel = statusDetailsStarDetailsStarDetails.getStarLabel();
                    // read viewModel.details.value.starDetails.pointValidity
                    statusDetailsStarDetailsPointValidity = statusDetailsStarDetailsStarDetails.getPointValidity();
                    // read viewModel.details.value.starDetails.pointStatus
                    statusDetailsStarDetailsPointStatus = statusDetailsStarDetailsStarDetails.getPointStatus();
                    // read viewModel.details.value.starDetails.pointBalanceSummary
                    statusDetailsStarDetailsPointBalanceSummary = statusDetailsStarDetailsStarDetails.getPointBalanceSummary();
                }


                if (statusDetailsStarDetailsProgressBar != null) {
                    // read viewModel.details.value.starDetails.progressBar.total
                    statusDetailsStarDetailsProgressBarTotal = statusDetailsStarDetailsProgressBar.getTotal();
                    // read viewModel.details.value.starDetails.progressBar.progress
                    statusDetailsStarDetailsProgressBarProgress = statusDetailsStarDetailsProgressBar.getProgress();
                }


                // read safeUnbox(viewModel.details.value.starDetails.progressBar.total)
                seekBarMax = ViewDataBinding.safeUnbox(statusDetailsStarDetailsProgressBarTotal);
                // read safeUnbox(viewModel.details.value.starDetails.progressBar.progress)
                seekBarProgress = ViewDataBinding.safeUnbox(statusDetailsStarDetailsProgressBarProgress);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Max is set before progress because the seek bar clamps progress to its current max;
            // for total 500 and progress 120, setting progress first under an earlier max of 100
            // would leave it at 100.
            this.seekBar.setMax(seekBarMax);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, seekBarProgress);
            // The icon goes through as an int resource id, 0 when no details are present.
            this.mBindingComponent.getViewBindingAdapters().setImageResource(this.statusImage, statusDetailsIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoints, statusDetailsStarDetailsStarLabel);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.tvPoints, viewModelDetailsValueNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, statusDetailsStarDetailsPointBalanceSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValidity, statusDetailsStarDetailsPointValidity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, statusDetailsStarDetailsPointStatus);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the invalidate-all bit reaches this, and nothing here enables the seek bar
            // again, so it stays non-interactive and only displays progress.
            this.seekBar.setEnabled(false);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Shows pointsLayout according to the loading variable, with a null loading counted as
            // false.
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.pointsLayout, loadingValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.details
        flag 1 (0x2L): loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
