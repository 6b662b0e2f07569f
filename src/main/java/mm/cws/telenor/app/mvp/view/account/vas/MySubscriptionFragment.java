/*
 * Lists the value-added services the user is subscribed to and runs the unsubscribe flow. A
 * VasSubscribedPresenter created in onActivityCreated loads the services and passes them to
 * showVasDetailsSubscribed, which either fills the recycler or shows the empty view. A row tap
 * opens a confirmation dialog, and its confirm button asks the presenter to unsubscribe. A
 * non-null title and message in showSubscribedData count as success: they log an analytics event
 * and show a dialog whose dismissal reloads this list in place. The optional tvViewAvailable link
 * moves the host pager forward through the ViewPagerSergent interface.
 */
package mm.cws.telenor.app.mvp.view.account.vas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.VasSubscribedAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.ViewPagerSergent;
import mm.cws.telenor.app.mvp.model.vas.Vas;
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeSubscribed;
import mm.cws.telenor.app.mvp.presenter.vas.VasSubscribedPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;

public class MySubscriptionFragment extends BaseDashboardFragment implements VasSubscribedView {
    private final String tag = "MySubscriptionFragment";

    @BindView(R.id.recyclerViewVoicePlan)
    RecyclerView recyclerViewVoicePlan;
    @BindView(R.id.appPacksEmpty)
    View appPacksEmpty;

    VasSubscribedPresenter presenter;
    /**
     * Same lookup as in AvailableFragment: the fragment in the activity's R.id.container if it
     * implements ViewPagerSergent, otherwise null.
     */
    ViewPagerSergent pagerHost;
    VasSubscribedAdapter adapter;
    /**
     * Keeps setUserVisibleHint from reloading before presenter exists.
     */
    boolean activityCreated = false;

    private void showVasPlans(Vas vas) {
        if (isAdded() && getView() != null) {
            if (vas != null && vas.getData() != null) {
                // The empty state covers a missing attribute, a null subscribed list and an empty
                // one. The adapter is left untouched, so it still holds the previous list while
                // hidden.
                if (vas.getData().getAttribute() == null || vas.getData().getAttribute().getSubscribed() == null || vas.getData().getAttribute().getSubscribed().isEmpty()) {
                    appPacksEmpty.setVisibility(View.VISIBLE);
                    recyclerViewVoicePlan.setVisibility(View.GONE);
                    return;
                }
                appPacksEmpty.setVisibility(View.GONE);
                AppLogger.logTagged(tag, new Gson().toJson(vas));

                // Layout manager and adapter are built on the first non-empty load of each view;
                // later loads reuse them.
                if (adapter == null || recyclerViewVoicePlan.getAdapter() != adapter) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    recyclerViewVoicePlan.setLayoutManager(linearLayoutManager);
                    recyclerViewVoicePlan.setNestedScrollingEnabled(false);
                    adapter = new VasSubscribedAdapter(getActivity(), (position, planName, data) -> {
                        // Taps inside the throttle window are ignored before anything is logged;
                        // with no dataManager the dialog always opens.
                        if (dataManager != null && !dataManager.isThrottleElapsed()) return;
                        AppLogger.logTagged("voice-planName", planName);

                        showUnsubscribeDialog(planName, data);
                    });
                    recyclerViewVoicePlan.setAdapter(adapter);
                    recyclerViewVoicePlan.setFocusable(false);
                }
                // Visibility is restored here because an earlier empty load left the recycler
                // GONE.
                recyclerViewVoicePlan.setVisibility(View.VISIBLE);
                adapter.setSubscriptions(vas.getData().getAttribute().getSubscribed());

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_subscription;
    }

    public static MySubscriptionFragment newInstance() {

        return new MySubscriptionFragment();
    }

    /**
     * Confirmation for removing one subscription; for a title of News the text reads "Are you sure
     * you want to unsubscribe News?". Confirm closes the dialog and calls unsubscribeVas with the
     * row and planName; cancel only closes it. Both buttons ignore taps inside the throttle
     * window.
     */
    private void showUnsubscribeDialog(String planName, VasDataAttributeSubscribed data) {
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_layout_vas_confirmation, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(sheetView)
            .setCancelable(true).show();

        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        TextView tvDescription = sheetView.findViewById(R.id.tvDescription);
        tvTitle.setText("Unsubscribe");
        tvDescription.setText("Are you sure you want to unsubscribe " + data.getTitle() + "?");
        sheetView.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            if (!dataManager.isThrottleElapsed()) return;
            dialog.dismiss();
        });
        sheetView.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (!dataManager.isThrottleElapsed()) return;
            dialog.dismiss();
            presenter.unsubscribeVas(data, 0, planName, callBack);
        });
    }

    /**
     * Unlike the subscribe flow, the caller logs the analytics event, and dismissal stays on this
     * page.
     */
    private void showSuccessDialog(String title, String message) {
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(sheetView)
            .setCancelable(true).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal, by the back key or either button, clears saved data, the
                    // retry count and the stored Vas, then reloads the subscribed list with the
                    // shared callback.
                    dataManager.resetAllSavedData();
                    presenter.resetRetryCount();
                    dataManager.setVas(null);
                    presenter.loadVasService(callBack);
                }
            }).show();

        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        TextView tvDescription = sheetView.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(message);
        sheetView.findViewById(R.id.imgDismissDialog).setOnClickListener(v -> {
            if (!dataManager.isThrottleElapsed()) return;

            dialog.dismiss();
        });
        sheetView.findViewById(R.id.btnSwitchPlan).setOnClickListener(v -> {
            if (!dataManager.isThrottleElapsed()) return;

            dialog.dismiss();
        });
    }

    /**
     * Shared by every presenter call; the status hooks only log, while goForward clears saved data
     * and reloads with this same callback.
     */
    MyTmSergeantCallBack callBack = new MyTmSergeantCallBack() {
        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn");
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff");
        }

        @Override
        public void goForward() {
            if (dataManager != null) dataManager.resetAllSavedData();
            presenter.loadVasService(callBack);
        }
    };

    @Override
    public void showError(String errorMessage) {
        // Shows a fixed "Failed !" toast; errorMessage itself is not displayed.
        Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSubscribedData(VasDataAttributeSubscribed subscribed, String title, String msg) {
        if (isAdded() && getView() != null) {
            // Both texts present means success: a VAS_Unsubscribe event is logged, with user_id
            // only when a cached id exists, and the success dialog opens. A missing title or msg
            // shows the failure toast instead.
            if (title != null && msg != null) {
                Bundle bundle = new Bundle();
                bundle.putString("status", "success");
                if (dataManager != null) {
                    if (dataManager.getCachedUserId() != null) bundle.putInt("user_id", dataManager.getCachedUserId());
                }
                AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "VAS_Unsubscribe");
                showSuccessDialog(title, msg);
            } else {
                Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.logTagged(tag, "onActivityCreated");
        activityCreated = true;
        presenter = new VasSubscribedPresenter(dataManager);
        presenter.attachView(this);

        // A null container fragment casts to null, and a fragment that is not a ViewPagerSergent
        // throws ClassCastException, which is swallowed here. Either way pagerHost stays null and
        // pager navigation is skipped.
        try {
            Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container);
            pagerHost = (ViewPagerSergent) fragment;
        } catch (Exception e) {
            // the container fragment is not a pager host
        }
        presenter.loadVasService(callBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logTagged(tag, "onResume");
        // The retry count restarts on every resume.
        presenter.resetRetryCount();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLogger.logTagged(tag, "setUserVisibleHint");
        // Once the fragment is created, each time the pager marks this page visible it clears
        // saved data and reloads the list. Earlier hints only log, because onActivityCreated does
        // the first load.
        if (isVisibleToUser && activityCreated) {
            AppLogger.logTagged(tag, "Visible");
            dataManager.resetAllSavedData();
            presenter.loadVasService(callBack);
        } else {
            AppLogger.logTagged(tag, "Not Visible");
        }
    }

    @OnClick(R.id.tvViewAvailable)
    @Optional
    void tvViewAvailableClick() {
        if (pagerHost != null) {
            pagerHost.goToNextPage();
        }
    }

    @Override
    public void showVasDetailsSubscribed(Vas vas) {
        if (isAdded() && getView() != null) {
            showVasPlans(vas);
        }
    }
}
