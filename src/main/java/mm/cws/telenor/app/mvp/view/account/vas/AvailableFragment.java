/*
 * Shows the value-added services the user can still subscribe to and runs the subscribe flow. A
 * VasPresenter created in onActivityCreated loads the services and passes them to showVasDetails,
 * which fills the recycler. A row tap opens a confirmation dialog, and its confirm button asks the
 * presenter to subscribe. A non-null title and message in showOthersData count as success and open
 * a dialog; dismissing it clears cached state and moves the host pager back one page. Every
 * presenter call gets the same callBack object, and its goForward reloads the list, so the
 * presenter and this fragment both work through the shared dataManager.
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

import com.google.gson.Gson;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.VasServicesAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.ViewPagerSergent;
import mm.cws.telenor.app.mvp.model.vas.Vas;
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeOthers;
import mm.cws.telenor.app.mvp.presenter.vas.VasPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;

public class AvailableFragment extends BaseDashboardFragment implements VasOthersView {
    private final String tag = "AvailableFragment";

    @BindView(R.id.recyclerViewDatOptions)
    RecyclerView recyclerViewDatOptions;
    /**
     * Built lazily by showVasOptions and kept across reloads; it is compared with the recycler's
     * current adapter to detect a recreated view.
     */
    VasServicesAdapter optionsAdapter;
    VasPresenter presenter;
    /**
     * The fragment in the activity's R.id.container when it implements ViewPagerSergent, otherwise
     * null, so every use checks for null.
     */
    ViewPagerSergent pagerHost;
    /**
     * Set in onActivityCreated; it lets setUserVisibleHint, which the pager may call earlier, skip
     * reloading while presenter is still null.
     */
    boolean activityCreated = false;

    /**
     * Puts the "others" list of a loaded Vas into the recycler. Does nothing once the fragment is
     * detached or has no view, or when vas or its data is null. The layout manager and adapter are
     * built on the first load of each view; later loads just replace the list.
     */
    private void showVasOptions(Vas vas) {
        if (isAdded() && getView() != null) {
            if (vas != null && vas.getData() != null) {
                AppLogger.logTagged("DataPlanFragment", new Gson().toJson(vas));
                // After the view is recreated, the new RecyclerView has no adapter, so the
                // identity check fails and a fresh adapter is attached even though optionsAdapter
                // is not null.
                if (optionsAdapter == null || recyclerViewDatOptions.getAdapter() != optionsAdapter) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    recyclerViewDatOptions.setLayoutManager(linearLayoutManager);
                    recyclerViewDatOptions.setNestedScrollingEnabled(false);
                    optionsAdapter = new VasServicesAdapter(getActivity(), (position, planName, data) -> {
                        AppLogger.logTagged("data-planName", planName);
                        // Row taps inside the throttle window are dropped; when dataManager is
                        // null the check is skipped and the dialog always opens.
                        if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                        showConfirmDialog(planName, data);
                    });
                    recyclerViewDatOptions.setAdapter(optionsAdapter);
                    recyclerViewDatOptions.setFocusable(false);
                }
                // Only the list is swapped here, so the adapter and its click handler stay the
                // same across reloads.
                optionsAdapter.setVasList(vas.getData().getAttribute().getOthers());
            }
        }
    }

    public static AvailableFragment newInstance() {

        return new AvailableFragment();
    }

    /**
     * Builds the confirmation from the row's price and title; for a price of 500 and a title of
     * News the text reads "You will be charged 500 for News.". Cancel only closes the dialog;
     * confirm closes it and then calls subscribeVas with the row and planName. Both buttons ignore
     * taps inside the throttle window.
     */
    private void showConfirmDialog(String planName, VasDataAttributeOthers others) {
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_layout_vas_confirmation, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(sheetView)
            .setCancelable(true).show();

        TextView tvTitle = sheetView.findViewById(R.id.tvTitle);
        TextView tvDescription = sheetView.findViewById(R.id.tvDescription);
        tvTitle.setText("Confirm Subscription");
        tvDescription.setText("You will be charged " + others.getPrice() + " for " + others.getTitle() + ".");
        sheetView.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            if (!dataManager.isThrottleElapsed()) return;

            dialog.dismiss();
        });
        sheetView.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (!dataManager.isThrottleElapsed()) return;

            dialog.dismiss();

            presenter.subscribeVas(others, 1, planName, callBack);
        });
    }

    /**
     * Logs a VAS_Subscription success event, adding user_id only when a cached id exists, and then
     * shows the result dialog. Because the dialog is cancelable, the back key and both buttons all
     * end in the dismiss listener below.
     */
    private void showSuccessDialog(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "success");
        if (dataManager != null) {
            if (dataManager.getCachedUserId() != null) bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "VAS_Subscription");
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(sheetView)
            .setCancelable(true).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the presenter's retry count, the saved data and the stored Vas, then
                // pages back; this fragment sits at index 1 of VasFragment's pager, so
                // goToPreviousPage moves from 1 to 0, the My Subscription tab.
                presenter.resetRetryCount();
                dataManager.resetAllSavedData();
                dataManager.setVas(null);
                if (pagerHost != null) {
                    pagerHost.goToPreviousPage();
                }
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vas_available;
    }

    @Override
    public void showError(String errorMessage) {
        if (isAdded() && getView() != null) {
            Toast.makeText(getActivity(), "Failed !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showVasDetails(Vas vas) {
        if (isAdded() && getView() != null) {
            showVasOptions(vas);
        }
    }

    /**
     * Passed to every presenter call. The three status hooks only log; goForward clears saved data
     * and reloads the service list with this same callback.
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
            presenter.loadVasServices(callBack);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // presenter exists only from here on; onResume follows this callback in the lifecycle, and
        // setUserVisibleHint waits for activityCreated.
        presenter = new VasPresenter(dataManager);
        presenter.attachView(this);

        try {
            // Looked up in the activity's fragment manager, not the parent's. A null result casts
            // to null, and a fragment that does not implement ViewPagerSergent throws
            // ClassCastException, which the catch swallows; either way pagerHost stays null.
            Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container);
            pagerHost = (ViewPagerSergent) fragment;
        } catch (Exception e) {
            // the container fragment is not a pager host
        }
        presenter.loadVasServices(callBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The retry count restarts each time the fragment resumes.
        presenter.resetRetryCount();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLogger.logTagged(tag, "setUserVisibleHint");
        // Once the fragment is created, every time the pager reports this page visible it clears
        // saved data and reloads. A hint that arrives earlier is only logged, and
        // onActivityCreated does the first load.
        if (isVisibleToUser && activityCreated) {
            dataManager.resetAllSavedData();
            presenter.loadVasServices(callBack);
            AppLogger.logTagged(tag, "Visible");
        } else {
            AppLogger.logTagged(tag, "Not Visible");
        }
    }

    @Override
    public void showOthersData(VasDataAttributeOthers others, String title, String msg) {
        // A call with both title and msg counts as success: it drops the pending voice plan and
        // the cached account, then opens the success dialog. If either is null, nothing is shown.
        if (isAdded() && getView() != null) {
            if (title != null && msg != null) {
                dataManager.setPendingVoicePlan(null);
                dataManager.setAccount(null);
                showSuccessDialog(title, msg);
            }
        }
    }
}
