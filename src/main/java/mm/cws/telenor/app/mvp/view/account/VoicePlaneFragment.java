/*
 * Lists prepaid voice plans for the msisdn in its arguments and lets the user switch to one.
 * onActivityCreated builds a VoicePlanSwitchPresenter over the repository, attaches this fragment
 * as its view and loads the plans, which arrive through showVoicePlans. Picking a plan normalizes
 * the msisdn and calls switchPlan; showSwitchPlanResult then logs an analytics event and, on
 * success, opens a dialog whose buttons clear saved data and reload the plans. The shared
 * callback's goForward also resets saved data and reloads, and the plan listener and both dialog
 * buttons do nothing while dataManager.isThrottleElapsed() is false.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.VoicePlanAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.PlanRepository;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.mvp.presenter.account.VoicePlanSwitchPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.network2.ApiServiceProvider;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;

public class VoicePlaneFragment extends BaseDashboardFragment implements VoicePlanView {

    @BindView(R.id.recyclerViewVoicePlan)
    RecyclerView recyclerViewVoicePlan;
    @BindView(R.id.appChangePlanForFree)
    View appChangePlanForFree;
    /**
     * Created on the first showPlan for a view and reused while the recycler still holds it.
     */
    VoicePlanAdapter adapter;
    /**
     * Id of the plan the user last picked; set in the plan listener.
     */
    String selectedPlanId;
    /**
     * Null until onActivityCreated runs; replaced each time that method runs.
     */
    VoicePlanSwitchPresenter presenter;
    /**
     * Set through newInstance. It is held in this field and not in the arguments, so a page the
     * system restores builds its own in onActivityCreated.
     */
    private PlanRepository planRepository;

    private final String TAG = "VoicePlaneFragment";

    /**
     * Strips a leading "00", then one leading "0" or "+", then a leading "95"; any other prefix,
     * "97" included, is kept. For example "+951234567" becomes "1234567" and "0971234" becomes
     * "971234". Returns null when msisdn is empty or shorter than four characters.
     */
    private String normalizeMsisdn(String msisdn) {
        String MNumber = null;
        if (!TextUtils.isEmpty(msisdn) && msisdn.length() >= 4) {
            String mNumkberBaseFromat;
            AppLogger.logTagged("baseNumber1", msisdn);
            String mOne = msisdn.substring(0, 2);
            if (mOne.equals("00")) {
                msisdn = msisdn.substring(2);
            }
            mOne = msisdn.substring(0, 1);
            if (mOne.equals("0") || mOne.equals("+")) {
                msisdn = msisdn.substring(1);
            }
            AppLogger.logTagged("baseNumber2", msisdn);
            mNumkberBaseFromat = msisdn.substring(0, 2);
            AppLogger.logTagged("mNumkberBaseFromat", mNumkberBaseFromat);
            if (mNumkberBaseFromat.equals("95")) {
                MNumber = msisdn.substring(2);
                AppLogger.logTagged("baseNumber3", MNumber);
            } else if (mNumkberBaseFromat.equals("97")) {
                MNumber = msisdn;
            } else {
                MNumber = msisdn;
            }
        }
        return MNumber;
    }

    private void showPlan(VoicePlan voicePlan) {
        if (isAdded() && getView() != null) {
            // Null responses or responses without data are ignored, leaving the current list on
            // screen.
            if (voicePlan != null && voicePlan.getData() != null) {
                Gson gson = new Gson();
                AppLogger.logTagged("VoicePlaneFragment", gson.toJson(voicePlan));
                // The adapter and layout manager are set up once per view. Later calls only push new
                // data into the existing adapter.
                if (adapter == null || recyclerViewVoicePlan.getAdapter() != adapter) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerViewVoicePlan.setLayoutManager(linearLayoutManager);
                    recyclerViewVoicePlan.setNestedScrollingEnabled(false);
                    adapter = new VoicePlanAdapter(getActivity(), new VoicePlanAdapter.OnPlanSelectedListener() {
                        @Override
                        public void onPlanSelected(int pos, String planName, String id) {
                            // Plan taps are ignored while dataManager.isThrottleElapsed() is
                            // false; with no data manager the tap goes through.
                            if (dataManager != null && !dataManager.isThrottleElapsed()) {
                                return;
                            }
                            // Recorded before the msisdn check, so it changes even when no switch
                            // request is sent.
                            selectedPlanId = id;
                            AppLogger.logTagged("voice-planName", planName);
                            AppLogger.logTagged("voice-planName", " msisdn -" + getArguments().getString("msisdn"));
                            if (getArguments() != null && getArguments().getString("msisdn") != null && !TextUtils.isEmpty(getArguments().getString("msisdn"))) {
                                AppLogger.logTagged("void-arguments", "empty");
                                String baseNumber = normalizeMsisdn(getArguments().getString("msisdn"));
                                // Sends the plan name, not its id, with the normalized number, and
                                // passes the shared callback to the presenter.
                                presenter.switchPlan(planName, baseNumber, callback);
                            }
                        }
                    });

                    recyclerViewVoicePlan.setAdapter(adapter);
                    recyclerViewVoicePlan.setFocusable(false);
                }
                adapter.setVoicePlan(voicePlan);
                // The free plan-change view shows only when the response carries both attribute
                // data and a non-empty voice list; any missing part hides it.
                if (voicePlan.getData() != null && voicePlan.getData().getAttribute() != null && voicePlan.getData().getAttribute().getData() != null && voicePlan.getData().getAttribute().getVoice() != null) {
                    if (!voicePlan.getData().getAttribute().getVoice().isEmpty()) {
                        appChangePlanForFree.setVisibility(View.VISIBLE);
                    } else {
                        appChangePlanForFree.setVisibility(View.GONE);
                    }
                } else {
                    appChangePlanForFree.setVisibility(View.GONE);
                }


            }
        }
    }


    /**
     * bundle must not be null, since its msisdn is read before it is set as the arguments.
     */
    public static VoicePlaneFragment newInstance(Bundle bundle, PlanRepository repository) {

        final VoicePlaneFragment mVoicePlaneFragment = new VoicePlaneFragment();

        AppLogger.logTagged("voice-msisdn", bundle.getString("msisdn"));
        mVoicePlaneFragment.setArguments(bundle);
        mVoicePlaneFragment.setRepository(repository);
        return mVoicePlaneFragment;
    }

    private void setRepository(PlanRepository repository) {
        this.planRepository = repository;
    }

    private void showSwitchDialog(String title, String description) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);
        // setCancelable(true) lets the back key close the dialog without the reload that both
        // buttons trigger.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(view).setCancelable(true);
        // show() creates and displays the dialog before its text is filled in; the returned dialog
        // is the one the buttons close.
        final AlertDialog dialog = builder.show();
        TextView tvTitle =  view.findViewById(R.id.tvTitle);
        TextView tvDescription =  view.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);

        View imgDismiss = view.findViewById(R.id.imgDismissDialog);
        View btnSwitch = view.findViewById(R.id.btnSwitchPlan);
        // The dismiss icon and the switch button act the same: close the dialog, clear saved data
        // and reload the plans, unless isThrottleElapsed() is false, in which case the dialog
        // stays open.
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                dataManager.resetAllSavedData();
                presenter.loadPrepaidPlan(callback);
            }
        });
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                dataManager.resetAllSavedData();
                presenter.loadPrepaidPlan(callback);
            }
        });
    }

    /**
     * Passed with each switchPlan and loadPrepaidPlan call. goForward clears saved data when a
     * data manager exists and reloads the plans with this same callback; the maintenance and
     * remote-failure hooks only log.
     */
    MyTmSergeantCallBack callback = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(TAG, "onMaintananceModeOn");
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(TAG, "onMaintananceModeOff");
        }

        @Override
        public void goForward() {
            if (dataManager != null) {
                dataManager.resetAllSavedData();
            }
            presenter.loadPrepaidPlan(callback);
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(TAG, "onRemoteFailed");
        }
    };


    @Override
    public void showFailure(String message) {
        Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSwitchPlanResult(String title, String description) {
        if (isAdded() && getView() != null) {
            // Success requires both title and description; either being null counts as failure and
            // shows only a toast. Both branches log a "Switch_Plan" event with status and plan
            // type.
            if (title != null && description != null) {
                Bundle bundle = new Bundle();
                bundle.putString("status", "success");
                bundle.putString("planType", "voice");
                // The cached voice plan and account are cleared, and the user id added, only when
                // a cached user id exists; otherwise the cache is left as it is.
                if (dataManager != null && dataManager.getCachedUserId() != null) {
                    dataManager.setVoicePlan(null);
                    dataManager.setAccount(null);
                    bundle.putInt("user_id", dataManager.getCachedUserId());
                }
                AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Switch_Plan");
                showSwitchDialog(title, description);
            } else {
                Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("status", "failed");
                bundle.putString("planType", "voice");
                if (dataManager != null && dataManager.getCachedUserId() != null) {
                    dataManager.setVoicePlan(null);
                    dataManager.setAccount(null);
                    bundle.putInt("user_id", dataManager.getCachedUserId());
                }
                AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Switch_Plan");
            }
        }
    }

    @Override
    public void showVoicePlans(VoicePlan voicePlan) {
        if (isAdded() && getView() != null) {
            // Any exception from rendering is logged and not rethrown, so a malformed response
            // leaves the screen as it was when the error occurred.
            try {
                showPlan(voicePlan);
            } catch (Exception e) {
                AppLogger.logTagged(TAG, "showVoicePlans failed: " + e);
            }
        }

    }

    /**
     * Logs a view event, adding the user id only when it is known. It then creates the presenter
     * with the repository set by newInstance, or a new one on a restored page, and loads the plans.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Voice_Plans_View");
        // A page the system restored after a turn or a restart has no repository from newInstance.
        if (planRepository == null) {
            planRepository = new PlanRepository(ApiServiceProvider.createAccountApi());
        }
        // The view is attached before loading so the presenter has a view to report to; a new
        // presenter is made each time this runs.
        presenter = new VoicePlanSwitchPresenter<>(dataManager, planRepository);
        presenter.attachView(this);
        presenter.loadPrepaidPlan(callback);


    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is set in onActivityCreated, which the fragment lifecycle runs before
        // onResume.
        presenter.resetRetryCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_plan;
    }
}
