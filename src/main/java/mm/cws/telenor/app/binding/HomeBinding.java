/*
 * Abstract data-binding class with typed references to the views of items_packs_pie_home. The
 * included pack-details layout is held as its own PackDetailsBinding rather than as a plain view.
 * setVariable accepts nothing. Instances come from bind, which resolves the concrete class from
 * the layout id and narrows it to this type.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

/**
 * Base binding of items_packs_pie_home (the selected pack's progress under the home pie);
 * PacksPieHomeBinding is its implementation, found through DataBinderMapperImpl.
 */
public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrierPacksDetails;

    /**
     * An included layout kept as a nested binding; its own views are reached through it.
     */
    @NonNull
    public final PackDetailsBinding packDetails;

    @NonNull
    public final RecyclerView llPacksPieItem;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Guideline rlPieItemsCurrent;

    @NonNull
    public final TextView tvPlanBenifitsUnitCurrent;

    @NonNull
    public final TextView tvPlanBenifitsUsedCurrent;

    @NonNull
    public final TextView tvViewAllBalance;

    @NonNull
    public final TextView tvbadgeCurrent;

    /**
     * Protected, so only subclasses create instances; each view argument is stored exactly as
     * given.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrierPacksDetails, PackDetailsBinding packDetails, RecyclerView llPacksPieItem,
            ProgressBar progressBar, Guideline rlPieItemsCurrent, TextView tvPlanBenifitsUnitCurrent,
            TextView tvPlanBenifitsUsedCurrent, TextView tvViewAllBalance, TextView tvbadgeCurrent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierPacksDetails = barrierPacksDetails;
        this.packDetails = packDetails;
        this.llPacksPieItem = llPacksPieItem;
        this.progressBar = progressBar;
        this.rlPieItemsCurrent = rlPieItemsCurrent;
        this.tvPlanBenifitsUnitCurrent = tvPlanBenifitsUnitCurrent;
        this.tvPlanBenifitsUsedCurrent = tvPlanBenifitsUsedCurrent;
        this.tvViewAllBalance = tvViewAllBalance;
        this.tvbadgeCurrent = tvbadgeCurrent;
    }

    /** The layout has no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that the id was not taken as a variable of this binding,
        // so a setVariable call never changes anything here.
        return false;
    }

    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        // ViewDataBinding.bind resolves the binding registered for items_packs_pie_home, and the
        // cast narrows the result to this type.
        return (HomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.items_packs_pie_home);
    }
}
