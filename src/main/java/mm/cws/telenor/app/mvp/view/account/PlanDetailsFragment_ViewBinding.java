/*
 * Connects a PlanDetailsFragment to the views of its inflated layout. The constructor looks each
 * view up in source, stores it in the matching fragment field, and wires the switch-to-postpaid
 * button to the fragment's click method. unbind reverses all of this. Only planDetailsTitle and
 * llPlanDetailsItem are required, so a layout lacking either one fails at construction. Every
 * other view may be absent, and its field is then left null. The constructor runs once after the
 * layout exists, and unbind may be called only once per binding.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class PlanDetailsFragment_ViewBinding implements Unbinder {
    private PlanDetailsFragment target;
    /**
     * Kept so that unbind can detach the click listener. It stays null when the layout has no
     * btnSwitchToPostpaid view.
     */
    private View btnSwitchToPostpaidView;

    public PlanDetailsFragment_ViewBinding(final PlanDetailsFragment target, View source) {
        this.target = target;

        // A required lookup throws if the view is missing or is not a TextView, and the message
        // names the field.
        target.planDetailsTitle = Utils.findRequiredViewAsType(source, R.id.planDetailsTitle, "field 'planDetailsTitle'", TextView.class);
        target.llPlanDetailsItem = Utils.findRequiredViewAsType(source, R.id.llPlanDetailsItem, "field 'llPlanDetailsItem'", LinearLayout.class);
        // The section containers use plain lookups with no type check. A null here means the
        // layout lacks that section.
        target.appAccountMonthly = source.findViewById(R.id.appAccountMonthly);
        target.tvMonthlyPlanDetailsTitle = Utils.findOptionalViewAsType(source, R.id.tvMonthlyPlanDetailsTitle, "field 'tvMonthlyPlanDetailsTitle'", TextView.class);
        target.llMonthlyPlanDetailsItem = Utils.findOptionalViewAsType(source, R.id.llMonthlyPlanDetailsItem, "field 'llMonthlyPlanDetailsItem'", LinearLayout.class);
        target.appAccountSwitchingToPostpaid = source.findViewById(R.id.appAccountSwitchingToPostpaid);
        target.tvSwitchingToPostpaidTitle = Utils.findOptionalViewAsType(source, R.id.tvSwitchingToPostpaidTitle, "field 'tvSwitchingToPostpaidTitle'", TextView.class);
        target.llSwitchingToPostpaidItem = Utils.findOptionalViewAsType(source, R.id.llSwitchingToPostpaidItem, "field 'llSwitchingToPostpaidItem'", LinearLayout.class);
        target.appAccountTermsAndCondition = source.findViewById(R.id.appAccountTermsAndCondition);
        target.tvTermsAndConditionTitle = Utils.findOptionalViewAsType(source, R.id.tvTermsAndConditionTitle, "field 'tvTermsAndConditionTitle'", TextView.class);
        target.llTermsAndConditionItem = Utils.findOptionalViewAsType(source, R.id.llTermsAndConditionItem, "field 'llTermsAndConditionItem'", LinearLayout.class);
        target.appAccountPayAsYouGo = source.findViewById(R.id.appAccountPayAsYouGo);
        target.tvPayAsYouGoTitle = Utils.findOptionalViewAsType(source, R.id.tvPayAsYouGoTitle, "field 'tvPayAsYouGoTitle'", TextView.class);
        target.llPayAsYouGoItem = Utils.findOptionalViewAsType(source, R.id.llPayAsYouGoItem, "field 'llPayAsYouGoItem'", LinearLayout.class);
        target.llSwitchPostpaid = Utils.findOptionalViewAsType(source, R.id.llSwitchPostpaid, "field 'llSwitchPostpaid'", LinearLayout.class);
        View view;
        // The button is optional, so the listener is attached only when the view exists.
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment.
        view = source.findViewById(R.id.btnSwitchToPostpaid);
        if (view != null) {
            btnSwitchToPostpaidView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.btnSwitchToPostpaidClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        PlanDetailsFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching a released
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.planDetailsTitle = null;
        target.llPlanDetailsItem = null;
        target.appAccountMonthly = null;
        target.tvMonthlyPlanDetailsTitle = null;
        target.llMonthlyPlanDetailsItem = null;
        target.appAccountSwitchingToPostpaid = null;
        target.tvSwitchingToPostpaidTitle = null;
        target.llSwitchingToPostpaidItem = null;
        target.appAccountTermsAndCondition = null;
        target.tvTermsAndConditionTitle = null;
        target.llTermsAndConditionItem = null;
        target.appAccountPayAsYouGo = null;
        target.tvPayAsYouGoTitle = null;
        target.llPayAsYouGoItem = null;
        target.llSwitchPostpaid = null;

        // Mirrors the null check in the constructor, because the button may never have been bound.
        if (btnSwitchToPostpaidView != null) {
            btnSwitchToPostpaidView.setOnClickListener(null);
            btnSwitchToPostpaidView = null;
        }
    }
}
