/*
 * Abstract data-binding base for the star status card. It holds final references to the card's
 * views, which a subclass resolves from its bindings array and passes up through the constructor.
 * It also holds the two binding variables, loading and viewModel. Subclasses must implement the
 * setters for these variables. Only the view model has a getter here.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.star.viewModel.StarStatusViewModel;

/**
 * Data-binding base for layout_telenor_star_status, the star status card that the star rewards and
 * hot deals screens include. IncludedStarStatusBindingImpl is its implementation, found through
 * DataBinderMapperImpl.
 */
public abstract class IncludedStarStatusBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final Group pointsLayout;
    @NonNull
    public final Guideline guidelineverticalBegin;
    @NonNull
    public final Guideline guidelineverticalEnd;
    @NonNull
    public final ImageView imgQues;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final TextView tvLearMoreStarTier;
    @NonNull
    public final MaterialButton tvLearnMore;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvPoints;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvValidity;
    @NonNull
    public final View viewLineDetails;

    /**
     * Holds the value passed to setLoading in IncludedStarStatusBindingImpl. Each pass unboxes it
     * with safeUnbox, so null counts as false, and the result sets whether pointsLayout is shown.
     */
    protected Boolean starMember;

    /**
     * Set by setViewModel and read on every detail pass. When it is null, the seek bar and every
     * detail text and icon fall back to empty or zero.
     */
    protected StarStatusViewModel viewModel;

    /**
     * _localFieldCount is the number of observables the subclass tracks.
     * IncludedStarStatusBindingImpl passes 1, for the star status LiveData, and supplies every
     * view argument from fixed slots of its bindings array.
     */
    protected IncludedStarStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatSeekBar seekBar, Group pointsLayout, Guideline guidelineverticalBegin,
            Guideline guidelineverticalEnd, ImageView imgQues, ImageView statusImage,
            ConstraintLayout statusLayout, TextView tvLearMoreStarTier, MaterialButton tvLearnMore,
            TextView tvDescription, TextView tvPoints, TextView tvStatus, TextView tvValidity,
            View viewLineDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.pointsLayout = pointsLayout;
        this.guidelineverticalBegin = guidelineverticalBegin;
        this.guidelineverticalEnd = guidelineverticalEnd;
        this.imgQues = imgQues;
        this.statusImage = statusImage;
        this.statusLayout = statusLayout;
        this.tvLearMoreStarTier = tvLearMoreStarTier;
        this.tvLearnMore = tvLearnMore;
        this.tvDescription = tvDescription;
        this.tvPoints = tvPoints;
        this.tvStatus = tvStatus;
        this.tvValidity = tvValidity;
        this.viewLineDetails = viewLineDetails;
    }

    /**
     * Implementations store the flag and schedule a rebind. They do not change the views directly.
     */
    public abstract void setLoading(@Nullable Boolean loading);

    /**
     * In IncludedStarStatusBindingImpl, a new model causes a rebind that re-registers the details
     * LiveData, so the old model's LiveData stops driving the card.
     */
    public abstract void setViewModel(@Nullable StarStatusViewModel viewModel);

    @Nullable
    public StarStatusViewModel getViewModel() {
        return viewModel;
    }
}
