/*
 * Shows the details of one plan, fetched by the presenter for the integer "id" argument, and lets
 * the user switch to postpaid when the "isSwitchPlan" argument is true. onActivityCreated creates
 * and attaches the presenter, then requests the details; the presenter answers through
 * showPlanDetails, showPlanError or showPlanChangeResult. showPlanDetails keeps the response in
 * planDetails and fills up to four sections, hiding any whose list is missing or empty. The switch
 * button reads that stored response and checks the cached balance against the plan fee. It then
 * leads to a confirm dialog, the presenter's switch call and a result dialog whose dismissal
 * resets saved data.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.presenter.account.PlanDetailsPresenter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.account.planDetails.PlanDetailsPostpaid;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AnalyticsTracker;

public class PlanDetailsFragment extends BaseDashboardFragment implements PlanDetailsView {

    private PlanDetailsPresenter presenter;
    /**
     * The bundle should carry the int "id" read by every fetch and, optionally, the boolean
     * "isSwitchPlan"; a missing "id" reads as 0 through Bundle.getInt.
     */
    public static PlanDetailsFragment newInstance(Bundle args) {
        PlanDetailsFragment fragment = new PlanDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.planDetailsTitle)
    TextView planDetailsTitle;

    @BindView(R.id.llMonthlyPlanDetailsItem)
    LinearLayout llMonthlyPlanDetailsItem;

    @BindView(R.id.llPlanDetailsItem)
    LinearLayout llPlanDetailsItem;

    @BindView(R.id.tvMonthlyPlanDetailsTitle)
    TextView tvMonthlyPlanDetailsTitle;

    @BindView(R.id.appAccountMonthly)
    View appAccountMonthly;

    @BindView(R.id.llSwitchingToPostpaidItem)
    LinearLayout llSwitchingToPostpaidItem;

    @BindView(R.id.appAccountSwitchingToPostpaid)
    View appAccountSwitchingToPostpaid;

    @BindView(R.id.tvSwitchingToPostpaidTitle)
    TextView tvSwitchingToPostpaidTitle;

    @BindView(R.id.llTermsAndConditionItem)
    LinearLayout llTermsAndConditionItem;

    @BindView(R.id.appAccountTermsAndCondition)
    View appAccountTermsAndCondition;

    @BindView(R.id.tvTermsAndConditionTitle)
    TextView tvTermsAndConditionTitle;

    @BindView(R.id.llSwitchPostpaid)
    LinearLayout llSwitchPostpaid;

    @BindView(R.id.appAccountPayAsYouGo)
    View appAccountPayAsYouGo;

    @BindView(R.id.llPayAsYouGoItem)
    LinearLayout llPayAsYouGoItem;

    @BindView(R.id.tvPayAsYouGoTitle)
    TextView tvPayAsYouGoTitle;

    /**
     * Last response passed to showPlanDetails; it stays null until the first one arrives, and
     * btnSwitchToPostpaidClick returns early until then. The confirm dialog also takes the plan
     * code for the switch request from here.
     */
    PlanDetailsPostpaid planDetails;
    /**
     * Passed to both presenter calls. goForward repeats the details fetch with the same "id" and
     * this same callback, but only while the fragment is attached and has a view, so a late call
     * after the view is gone does nothing. The maintenance and failure hooks are left empty.
     */
    MyTmSergeantCallBack callback = new MyTmSergeantCallBack() {

        @Override
        public void goForward() {
            if (isAdded() && getView() != null) {
                presenter.fetchPlanDetails(getArguments().getInt("id"), callback);
            }

        }

        @Override
        public void onMaintananceModeOn() {

        }

        @Override
        public void onMaintananceModeOff() {

        }

        @Override
        public void onRemoteFailed() {

        }
    };

    /**
     * Maps a row's type string to a bundled icon; any other string loads nothing, so the image
     * keeps whatever the row layout sets. Callers only pass non-empty types, which matters because
     * a switch on a null String throws NullPointerException.
     */
    private void loadPlanIcon(String planIcon, ImageView icon) {
        switch (planIcon) {
            case "currency": {
                Glide.with(getActivity()).load(R.drawable.icon_currency).into(icon);
            }
            break;
            case "sms": {
                Glide.with(getActivity()).load(R.drawable.icon_sms).into(icon);
            }
            break;
            case "voice": {
                Glide.with(getActivity()).load(R.drawable.icon_voice).into(icon);
            }
            break;
            case "data":

            {
                Glide.with(getActivity()).load(R.drawable.icon_buy_data).into(icon);
            }
            break;
        }
    }

    /**
     * Strips prefixes in a fixed order: a leading "00", then one leading "0" or "+", then a
     * leading "95", which ends the method. Null, empty input or fewer than four characters give
     * null. For example "+95912345" does not start with "00", loses "+" to become "95912345", then
     * loses "95" and returns "912345"; "0095123" becomes "95123" and then "123".
     */
    private String normalizePhoneNumber(String number) {
        String baseNumber = null;

        if (TextUtils.isEmpty(number) || number.length() < 4)
            return baseNumber;

        AppLogger.logTagged("baseNumber1", number);
        baseNumber = null;
        if (number.substring(0, 2).equals("00"))
            baseNumber = number.substring(2);
        else
            baseNumber = number;
        String mNumkberBaseFromat = baseNumber.substring(0, 1);
        if (mNumkberBaseFromat.equals("0"))
            baseNumber = baseNumber.substring(1);
        else if (mNumkberBaseFromat.equals("+"))
            baseNumber = baseNumber.substring(1);
        AppLogger.logTagged("baseNumber2", baseNumber);
        //+959
        mNumkberBaseFromat = baseNumber.substring(0, 2);
        AppLogger.logTagged("mNumkberBaseFromat", mNumkberBaseFromat);
        if (mNumkberBaseFromat.equals("95")) {

            baseNumber = baseNumber.substring(2);
            AppLogger.logTagged("baseNumber3", baseNumber);
            return baseNumber;
        }
        // A "97" start takes this branch but leaves the value unchanged, so it returns exactly
        // like any other start that is not "95".
        if (mNumkberBaseFromat.equals("97"))
            baseNumber = baseNumber;


        return baseNumber;
    }

    /**
     * Fills the monthly section from the pack details, which showPlanDetails only passes here when
     * their list is non-empty. Each entry becomes an item_plan_details row inflated without
     * attaching and then added, so rows get the parent's layout params. An empty title or value
     * leaves that view's layout text, and an empty type leaves the icon unset. The section is made
     * visible only after all rows are added.
     */
    private void bindMonthlyPlan(PlanDetailsPostpaid d) {
        // Rows from an earlier bind are removed before the new ones are added.
        llMonthlyPlanDetailsItem.removeAllViews();
        if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPackDetails().getTitle())) {
            tvMonthlyPlanDetailsTitle.setText(d.getData().getAttribute().getRelationShipis().getPackDetails().getTitle());
        } else {
            // "...." is the placeholder every section uses when its title is empty.
            tvMonthlyPlanDetailsTitle.setText("....");
        }

        for (int i = 0; i < d.getData().getAttribute().getRelationShipis().getPackDetails().getData().size(); i++) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_plan_details, llMonthlyPlanDetailsItem, false);
            ImageView itemImage = item.findViewById(R.id.itemImage);
            TextView tvKey = item.findViewById(R.id.tvKey);
            TextView tvValue = item.findViewById(R.id.tvValue);
            if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPackDetails().getData().get(i).getTitle())) {
                tvKey.setText(d.getData().getAttribute().getRelationShipis().getPackDetails().getData().get(i).getTitle());
            }

            if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPackDetails().getData().get(i).getValue())) {
                tvValue.setText(d.getData().getAttribute().getRelationShipis().getPackDetails().getData().get(i).getValue());
            }

            if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPackDetails().getData().get(i).getType())) {
                loadPlanIcon(d.getData().getAttribute().getRelationShipis().getPackDetails().getData().get(i).getType(), itemImage);
            }
            llMonthlyPlanDetailsItem.addView(item);
        }

        appAccountMonthly.setVisibility(View.VISIBLE);

    }

    /**
     * Same pattern as the monthly section, but each postpaid entry shows only its description in
     * an item_switch_to_postpaid row. showPlanDetails calls this only when the "isSwitchPlan"
     * argument is true and the list is non-empty.
     */
    private void bindSwitchToPostpaid(PlanDetailsPostpaid d) {
        if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPostpaid().getTitle())) {
            tvSwitchingToPostpaidTitle.setText(d.getData().getAttribute().getRelationShipis().getPostpaid().getTitle());
        } else {
            tvSwitchingToPostpaidTitle.setText("....");
        }

        // Clearing first keeps a second showPlanDetails call, such as one after goForward, from
        // stacking duplicate rows.
        llSwitchingToPostpaidItem.removeAllViews();
        for (int i = 0; i < d.getData().getAttribute().getRelationShipis().getPostpaid().getData().size(); i++) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_switch_to_postpaid, llSwitchingToPostpaidItem, false);
            TextView tvTitle = item.findViewById(R.id.tvTitle);
            tvTitle.setText(d.getData().getAttribute().getRelationShipis().getPostpaid().getData().get(i).getDesc());
            llSwitchingToPostpaidItem.addView(item);
        }
        appAccountSwitchingToPostpaid.setVisibility(View.VISIBLE);

    }

    /**
     * Builds the terms section as a collapsible list: the title toggles the row container, and the
     * rows reuse the single-text item_switch_to_postpaid layout. The container's visibility is not
     * set here, so after a rebind it stays open or closed as the user last left it, or as the
     * layout starts it.
     */
    private void bindTermsAndConditions(PlanDetailsPostpaid d) {
        AppLogger.logTagged("initTermsAndCondition", "Called");
        if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getTermsCondition().getTitle())) {
            tvTermsAndConditionTitle.setText(d.getData().getAttribute().getRelationShipis().getTermsCondition().getTitle());
        } else {
            tvTermsAndConditionTitle.setText("....");
        }

        // setOnClickListener replaces any earlier listener, so rebinding does not pile up
        // handlers.
        tvTermsAndConditionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come before the data manager's throttle has elapsed are dropped, which
                // stops a quick double tap from toggling twice; with no data manager every tap
                // goes through.
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                // Open shows the minus icon and closed shows the plus icon, both as the title's
                // right drawable, so the icon matches what the next tap does.
                if (llTermsAndConditionItem.getVisibility() == View.VISIBLE) {

                    Drawable expandDrawable = getContext().getResources().getDrawable(R.drawable.icon_plus);
                    tvTermsAndConditionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, expandDrawable, null);
                    llTermsAndConditionItem.setVisibility(View.GONE);
                } else {

                    Drawable collapseDrawable = getContext().getResources().getDrawable(R.drawable.icon_minus);
                    tvTermsAndConditionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseDrawable, null);
                    llTermsAndConditionItem.setVisibility(View.VISIBLE);
                }
            }
        });

        llTermsAndConditionItem.removeAllViews();
        for (int i = 0; i < d.getData().getAttribute().getRelationShipis().getTermsCondition().getData().size(); i++) {
            AppLogger.logTagged("initTermsAndCondition-getTermsCondition", "Called " + i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_switch_to_postpaid, llTermsAndConditionItem, false);
            TextView tvTitle = item.findViewById(R.id.tvTitle);
            tvTitle.setText(d.getData().getAttribute().getRelationShipis().getTermsCondition().getData().get(i).getDesc());
            llTermsAndConditionItem.addView(item);
        }

        appAccountTermsAndCondition.setVisibility(View.VISIBLE);

    }

    /**
     * Combines the two other patterns: a collapsible title like the terms section, and key-value
     * rows with type icons like the monthly section.
     */
    private void bindPayAsYouGo(PlanDetailsPostpaid d) {
        if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getTitle())) {
            tvPayAsYouGoTitle.setText(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getTitle());
        } else {
            tvPayAsYouGoTitle.setText("....");
        }

        tvPayAsYouGoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                if (llPayAsYouGoItem.getVisibility() == View.VISIBLE) {

                    Drawable expandDrawable = getContext().getResources().getDrawable(R.drawable.icon_plus);
                    tvPayAsYouGoTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, expandDrawable, null);
                    llPayAsYouGoItem.setVisibility(View.GONE);
                } else {

                    Drawable collapseDrawable = getContext().getResources().getDrawable(R.drawable.icon_minus);
                    tvPayAsYouGoTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseDrawable, null);
                    llPayAsYouGoItem.setVisibility(View.VISIBLE);
                }
            }
        });

        llPayAsYouGoItem.removeAllViews();
        for (int i = 0; i < d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().size(); i++) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_plan_details, llPayAsYouGoItem, false);
            ImageView itemImage = item.findViewById(R.id.itemImage);
            TextView tvKey = item.findViewById(R.id.tvKey);
            TextView tvValue = item.findViewById(R.id.tvValue);
            if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().get(i).getTitle())) {
                tvKey.setText(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().get(i).getTitle());
            }
            if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().get(i).getValue())) {
                tvValue.setText(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().get(i).getValue());
            }
            if (!TextUtils.isEmpty(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().get(i).getType())) {
                loadPlanIcon(d.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().get(i).getType(), itemImage);
            }
            llPayAsYouGoItem.addView(item);
        }

        appAccountPayAsYouGo.setVisibility(View.VISIBLE);

    }
    /**
     * The close icon and Cancel only dismiss the dialog, while OK dismisses it and then asks the
     * presenter to switch, passing the plan code from planDetails and the shared callback. The
     * dialog is shown first and its reference is captured by all three listeners.
     */
    private void showSwitchConfirmDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_plan_switch_confirm, null, false);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.dear_customer));
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);
        tvDescription.setText(getString(R.string.switch_to_postpaid_confirmation_msg));
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(true)
                .show();

        dialogView.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // planDetails was non-null when btnSwitchToPostpaidClick opened this dialog, since
                // that handler returns early otherwise.
                presenter.switchToPostpaid(planDetails.getData().getAttribute().getPlanCode(), normalizePhoneNumber(dataManager.getCachedLanguage()), callback);
            }
        });



    }
    /**
     * Shows the presenter's result title and message. For any code other than 202 it first logs a
     * "Switch_To_Postpaid" success event with the plan name. When a user id is cached, it adds
     * that id and clears the cached voice plan and account; code 202 skips all of this. Every way
     * of closing the dialog, the back button included, runs the dismiss listener, which resets all
     * saved data and hides the progress dialog.
     */
    private void showSwitchSuccessDialog(String s, String s1, String planName, int code) {

        if (code != 202) {
            Bundle bundle = new Bundle();
            bundle.putString("status","success");
            bundle.putString("planName",planName);
            if(dataManager!=null && dataManager.getCachedUserId() != null){
                dataManager.setVoicePlan(null);
                dataManager.setAccount(null);
                bundle.putInt("user_id",dataManager.getCachedUserId());
            }
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Switch_To_Postpaid");
        }

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dataManager.resetAllSavedData();
                        hideProgressDialog();
                    }
                })
                .show();

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);

        tvTitle.setText(s);
        tvDescription.setText(s1);


        dialogView.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon and the button share the throttle check, so a tap too soon after
                // the last one is ignored and the dialog stays open.
                if (!dataManager.isThrottleElapsed())
                    return;
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btnSwitchPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dataManager.isThrottleElapsed())
                    return;
                dialog.dismiss();
            }
        });
    }

    /**
     * Ignores errors once the fragment is detached or its view is gone; otherwise toasts the
     * message, or "Failed!" when it is null or empty.
     */
    @Override
    public void showPlanError(String error) {

        if (!isAdded() || getView() == null)
            return;

        if (error != null && !TextUtils.isEmpty(error)) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the confirm dialog only when the throttle allows it, a plan is loaded with a plan code
     * and fee, and the cached balance is not known to be below the fee.
     */
    @OnClick
    @Optional
    void btnSwitchToPostpaidClick() {

        if (dataManager != null && !dataManager.isThrottleElapsed())
            return;

        if (planDetails == null || TextUtils.isEmpty(planDetails.getData().getAttribute().getPlanCode()) || planDetails.getData().getAttribute().getPlanFee() == null) {
            return;
        }

        // If the balance holds a fraction, intValue drops it before comparing, so 4999.9 against a
        // fee of 5000 counts as too low; then the screen is refreshed and no dialog opens. With no
        // cached balance the check is skipped and the dialog opens.
        if (dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance() != null &&
                dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance().intValue() < planDetails.getData().getAttribute().getPlanFee()) {
            refresh();
            return;
        }

        showSwitchConfirmDialog();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_details;
    }

    @Override
    public void showPlanDetails(PlanDetailsPostpaid resp) {
        if (!isAdded() || getView() == null)
            return;
         planDetails = resp;
        if (!TextUtils.isEmpty(planDetails.getData().getAttribute().getPlanName())) {
            planDetailsTitle.setText(planDetails.getData().getAttribute().getPlanName());
        } else {
            planDetailsTitle.setText("....");
        }

        if (planDetails.getData().getAttribute().getRelationShipis().getPackDetails() != null
                && planDetails.getData().getAttribute().getRelationShipis().getPackDetails().getData() != null && !planDetails.getData().getAttribute().getRelationShipis().getPackDetails().getData().isEmpty()) {
            bindMonthlyPlan(planDetails);
        } else {
            appAccountMonthly.setVisibility(View.GONE);
        }

        if (planDetails.getData().getAttribute().getRelationShipis().getPostpaid() != null
                && planDetails.getData().getAttribute().getRelationShipis().getPostpaid().getData() != null && !planDetails.getData().getAttribute().getRelationShipis().getPostpaid().getData().isEmpty()) {
            // The postpaid list is shown only in the switch flow; in a plain view it stays hidden
            // even when the response has entries.
            if (getArguments()!= null && getArguments().getBoolean("isSwitchPlan")) {
                bindSwitchToPostpaid(planDetails);
            } else {
                appAccountSwitchingToPostpaid.setVisibility(View.GONE);
            }
        } else {
            appAccountSwitchingToPostpaid.setVisibility(View.GONE);
        }

        if (planDetails.getData().getAttribute().getRelationShipis().getTermsCondition() != null
                && planDetails.getData().getAttribute().getRelationShipis().getTermsCondition().getData() != null && !planDetails.getData().getAttribute().getRelationShipis().getTermsCondition().getData().isEmpty()) {
            bindTermsAndConditions(planDetails);
        } else {
            appAccountTermsAndCondition.setVisibility(View.GONE);
        }

        if (planDetails.getData().getAttribute().getRelationShipis().getPayAsYouGo() != null
                && planDetails.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData() != null && !planDetails.getData().getAttribute().getRelationShipis().getPayAsYouGo().getData().isEmpty()) {
            bindPayAsYouGo(planDetails);
        } else {
            appAccountPayAsYouGo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlanChangeResult(String title, String message, String planName, int code) {
        if (!isAdded() || getView() == null)
            return;
        if (title != null && message != null) {

            showSwitchSuccessDialog(title, message, planName, code);
        } else {
            hideProgressDialog();
        }
    }



    /**
     * Logs a "Plan_Details_View" event, with the user id when one is cached. The presenter is
     * created and attached before the fetch, since the fetch and the callback's goForward both
     * call it and its answers reach this view through attachView. Both argument branches fetch the
     * same "id" and differ only in showing the switch button container. Without arguments no fetch
     * is made.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        if(dataManager!=null && dataManager.getCachedUserId() != null){
            bundle.putInt("user_id",dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Plan_Details_View");
        presenter = new PlanDetailsPresenter<PlanDetailsView>(dataManager);
        presenter.attachView(this);
        setSubtitle(getString(R.string.plan_details));
        setButtonEnabled(true);
        setRefreshing(true);
        setFabVisible(true);

        if (getArguments() != null) {
            if (getArguments().getBoolean("isSwitchPlan")) {
                llSwitchPostpaid.setVisibility(View.VISIBLE);
                presenter.fetchPlanDetails(getArguments().getInt("id"), callback);
            } else {
                llSwitchPostpaid.setVisibility(View.GONE);
                presenter.fetchPlanDetails(getArguments().getInt("id"), callback);
            }
        }

    }

}
