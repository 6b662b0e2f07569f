/*
 * Dashboard screen that lists turbo speed options for the user's prepaid plan. onActivityCreated
 * logs a view event, makes sure a PlanRepository exists, creates a DataOptionsPresenter, attaches
 * this fragment and asks it to fetch the plan with the maintenance callback. The presenter answers
 * through the TurboSpeedView methods: showVoicePlan fills the list, while
 * showTurboSpeedSubscription and showSwitchResult open host dialogs whose confirm only hides the
 * progress dialog. Every answer is ignored once the fragment is detached or has no view.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.TurboPlanAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.PlanRepository;
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedSubscriptionResponse;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.mvp.presenter.account.DataOptionsPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.network2.ApiServiceProvider;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;

public class DataOptionsFragment extends BaseDashboardFragment implements TurboSpeedView {
    private final String tag = "DataOptionsFragment";
    @BindView(R.id.recyclerViewDatOptions)
    RecyclerView recyclerViewDatOptions;
    @BindView(R.id.recyclerViewTurboOptions)
    RecyclerView recyclerViewTurboOptions;
    @BindView(R.id.appChangePlanForFreeData)
    View appChangePlanForFree;
    /**
     * Created lazily by showPlanOptions and kept across views; compared with the RecyclerView's
     * adapter to detect a new view.
     */
    TurboPlanAdapter turboAdapter;
    DataOptionsPresenter planPresenter;
    private PlanRepository planRepository;
    /**
     * Passed to both fetchPrepaidPlan calls; goForward clears saved data and fetches again with
     * this same callback, while the other three methods only log.
     */
    MyTmSergeantCallBack callback = new MyTmSergeantCallBack() {
        @Override
        public void goForward() {
            if (dataManager != null) {
                dataManager.resetAllSavedData();
            }
            planPresenter.fetchPrepaidPlan(callback);
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn");
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed");
        }
    };


    private void showPlanOptions(VoicePlan voicePlan) {
        // A plan that is null or has no data leaves the screen unchanged.
        if (!isAdded() || getView() == null) return;
        if (voicePlan != null && voicePlan.getData() != null) {
            AppLogger.logTagged("DataPlanFragment", new Gson().toJson(voicePlan));
            // Layout manager and adapter are set up once per view. Later plans only update the adapter.
            if (turboAdapter == null || recyclerViewTurboOptions.getAdapter() != turboAdapter) {

                // Reached on the first plan and again after the view is recreated, because a new
                // RecyclerView has no adapter and so never equals turboAdapter.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerViewTurboOptions.setLayoutManager(layoutManager);
                recyclerViewTurboOptions.setNestedScrollingEnabled(false);
                turboAdapter = new TurboPlanAdapter(getActivity(), new TurboPlanAdapter.TurboListener() {
                    @Override
                    public void onUnsubscribeClick() {
                        AnalyticsTracker.logEvent(getFacebookEventLogger(),
                                getFirebaseAnalytics(), null, "Turbo_Unsubscribe");
                        // After logging Turbo_Unsubscribe, asks the presenter to toggle turbo
                        // speed with 0.
                        planPresenter.toggleTurboSpeed(0);
                    }
                });
                recyclerViewTurboOptions.setAdapter(turboAdapter);
                recyclerViewDatOptions.setFocusable(false);
            }

            // The plan reaches the adapter on every call, including right after the adapter was
            // created.
            turboAdapter.setPlan(voicePlan);
            if (voicePlan.getData() != null &&
                    voicePlan.getData().getAttribute() != null &&
                    voicePlan.getData().getAttribute().getData() != null) {
                // The change-plan view shows only when the attribute data list exists and has at
                // least one entry; a missing level or an empty list hides it.
                if (!voicePlan.getData().getAttribute().getData().isEmpty())
                    appChangePlanForFree.setVisibility(View.VISIBLE);
                else
                    appChangePlanForFree.setVisibility(View.GONE);
            } else {
                appChangePlanForFree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both confirm handlers only hide the progress dialog; the dialog and button index go unused.
     */
    private void onTurboDialogConfirm(DialogInterface dialog, int which) {
        hideProgressDialog();
    }

    private void onUnsubscribeConfirm(DialogInterface dialog, int which) {
        hideProgressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_plan;
    }

    /**
     * bundle must be non-null, since it is read here. The repository is kept in a field, not in
     * the arguments, so a page the system restores builds its own in onActivityCreated.
     */
    public static DataOptionsFragment newInstance(Bundle bundle, PlanRepository planRepository) {
        Bundle args = bundle;
        DataOptionsFragment fragment = new DataOptionsFragment();
        AppLogger.logTagged("data-msisdn", args.getString("msisdn"));
        fragment.setArguments(args);
        fragment.setRepository(planRepository);
        return fragment;
    }

    private void setRepository(PlanRepository repository) {
        this.planRepository = repository;
    }


    @Override
    public void showTurboSpeedSubscription(TurboSpeedSubscriptionResponse response) {
        // Needs a BaseDashboardActivity host and a response whose data and attribute are present,
        // since title and message are read without checks.
        if (!isAdded() || getView() == null) return;
        ((BaseDashboardActivity) requireActivity()).showCommonDialogWithCancel(response.getData().getAttribute().getTitle(),
                response.getData().getAttribute().getMessage(),
                (dialog, which) -> onUnsubscribeConfirm(dialog, which));
    }

    @Override
    public void showVoicePlan(VoicePlan voicePlan) {
        if (!isAdded() || getView() == null) return;
        showPlanOptions(voicePlan);
    }

    @Override
    public void showTurboError(String message) {
        if (!isAdded() || getView() == null) return;
        // Shows a fixed text; the message argument is not displayed.
        Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSwitchResult(String title, String message) {
        if (!isAdded() || getView() == null) return;
        ((BaseDashboardActivity) requireActivity()).showCommonDialog(title, message, (dialog, which) -> onTurboDialogConfirm(dialog, which));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putString("name", "Data Options");
        // user_id is added only when a cached id exists, so the event may carry just the name.
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(),
                getFirebaseAnalytics(), bundle, "Data_Options_View");

        // A page the system restored after a turn or a restart has no repository from newInstance.
        if (planRepository == null) {
            planRepository = new PlanRepository(ApiServiceProvider.createAccountApi());
        }
        // The view is attached before the fetch so the presenter has somewhere to deliver the
        // plan.
        planPresenter = new DataOptionsPresenter(dataManager, planRepository);
        planPresenter.attachView(this);
        planPresenter.fetchPrepaidPlan(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before the first onResume, so planPresenter is already set; each
        // return to the foreground resets the presenter's retry count.
        planPresenter.resetRetryCount();
    }


}
