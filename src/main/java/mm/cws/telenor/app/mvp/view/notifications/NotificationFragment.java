/*
 * Lists locally stored notifications after pruning them against app settings. loadNotifications
 * observes the repository's list while the fragment's view exists. Each non-empty emission runs
 * checkRemovedNotifications, then checkExpiredNotifications, then showNotifications, and each
 * check may delete one stored entry. Item taps go to handleLinkIfAllowed, which honours the data
 * manager's throttle and sends the link either to in-app deep-link navigation or to openWebsite.
 * deepLinkHandler is set from outside through NotificationFragmentDeepLinks.
 */
package mm.cws.telenor.app.mvp.view.notifications;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.NotificationAdapter;
import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.model.notifications.Notification;
import mm.cws.telenor.app.mvp.model.notifications.NotificationRepository;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;

public class NotificationFragment extends HiltNotificationFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Created in loadNotifications and used by both checks to delete entries, so those checks run
     * only once loading has begun.
     */
    NotificationRepository repository;

    public DeeplinkNavigator deepLinkHandler;

    private NotificationAdapter adapter;

    /**
     * Deletes at most one notification older than the configured number of days, stopping at the
     * first deletion; the same list, deleted entry included, still goes to showNotifications.
     * Entries without created_at, or with any settings level missing, are skipped.
     */
    private void checkExpiredNotifications(List<Notification> notifications) {
        AppLogger.logTagged("NotificationFragment", "checkForDeleteTaskByExpireDate");
        long currentTime = System.currentTimeMillis() / 1000;

        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getCreated_at() != null) {
                if (dataManager != null && dataManager.getAppSettings() != null && dataManager.getAppSettings().getData() != null
                        && dataManager.getAppSettings().getData().getAttributes() != null && dataManager.getAppSettings().getData().getAttributes().getNotificationExpiration() != null) {
                    long timeDiff = currentTime - notifications.get(i).getCreated_at();
                    // created_at is in seconds here; a value at or after the current second gives
                    // a non-positive difference and never expires.
                    if (timeDiff > 0) {
                        // DAYS.convert truncates, so with an expiration setting of 30, an age of
                        // 2,678,399 seconds (30 days 23:59:59) counts as 30 and is kept, while
                        // 2,678,400 seconds counts as 31 and is deleted.
                        if (TimeUnit.DAYS.convert(timeDiff, TimeUnit.SECONDS) > dataManager.getAppSettings().getData().getAttributes().getNotificationExpiration()) {
                            repository.deleteTask(notifications.get(i).getNotification_id());
                            break;
                        }
                        AppLogger.logTagged("TimeDiff", TimeUnit.DAYS.convert(timeDiff, TimeUnit.SECONDS) + "");
                    }
                }
            }
        }
        if (!notifications.isEmpty()) {
            showNotifications(notifications);
        }
    }

    /**
     * Deletes at most one notification whose id is in the settings' remove-id list, because the
     * labelled break leaves both loops on the first match. The list then goes on to the expiry
     * check, so removal by id always runs first.
     */
    private void checkRemovedNotifications(List<Notification> notifications) {
        AppLogger.logTagged("NotificationFragment", "checkForDeleteTaskByID");
        out:
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getNotification_id() != null) {
                if (dataManager != null && dataManager.getAppSettings() != null && dataManager.getAppSettings().getData() != null
                        && dataManager.getAppSettings().getData().getAttributes() != null && dataManager.getAppSettings().getData().getAttributes().getNotificationRemoveIds() != null
                        && !dataManager.getAppSettings().getData().getAttributes().getNotificationRemoveIds().isEmpty()) {
                    for (int j = 0; j < dataManager.getAppSettings().getData().getAttributes().getNotificationRemoveIds().size(); j++) {
                        if (dataManager.getAppSettings().getData().getAttributes().getNotificationRemoveIds().get(j).equals(notifications.get(i).getNotification_id())) {
                            repository.deleteTask(notifications.get(i).getNotification_id());
                            break out;
                        }
                    }
                }
            }
        }
        if (!notifications.isEmpty()) {
            checkExpiredNotifications(notifications);
        }
    }

    /**
     * Observing with the view lifecycle owner delivers updates only while the view exists, so this
     * must run after the view is created, as onActivityCreated does.
     */
    private void loadNotifications() {
        repository = new NotificationRepository(getActivity());
        repository.getAll().observe(getViewLifecycleOwner(), new Observer<List<Notification>>() {
            @Override
            public void onChanged(List<Notification> notifications) {
                AppLogger.logTagged("Notifications", new Gson().toJson(notifications));
                // An empty list ends the chain, so the adapter is not updated and any list shown
                // earlier stays on screen.
                if (!notifications.isEmpty()) {
                    checkRemovedNotifications(notifications);
                }
            }
        });

    }

    /**
     * Links containing the host string checked here open in-app into R.id.container; all other
     * links go to openWebsite.
     */
    private void handleLink(String linkUrl) {
        if (linkUrl.contains("links.carrier-app.example")) {
            AppLogger.logTagged("handleLinks", linkUrl);
            Uri toShopDeeplinkUri = Uri.parse(linkUrl);
            deepLinkHandler.openDeeplink(toShopDeeplinkUri, R.id.container, null);
        } else {
            AppLogger.logTagged("handleLinks", linkUrl);
            deepLinkHandler.openWebsite(linkUrl, null, 1, null);
        }
    }

    private void handleLinkIfAllowed(String linkUrl) {
        // While the throttle has not elapsed the tap is dropped; with no data manager there is no
        // throttle check.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            handleLink(linkUrl);
        }
    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    private void showNotifications(List<Notification> notifications) {
        // Avoids touching rvList when the fragment is not added or has no view.
        if (isAdded() && getView() != null) {
            AppLogger.logTagged("NotificationFragment", "setNotificationList");
            adapter = new NotificationAdapter(getActivity(), this::handleLinkIfAllowed);
            rvList.setAdapter(adapter);
            adapter.setNotifications(notifications);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.trackScreen(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Notification_View");

        // Set before loadNotifications so that rvList has a layout manager when showNotifications
        // assigns the adapter.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(manager);
        rvList.setNestedScrollingEnabled(false);
        loadNotifications();
    }

    @Override
    public void onResume() {
        super.onResume();

        setRefreshing(true);

        setButtonEnabled(true);

        setFabVisible(true);

        setSubtitle("Notification");

        setToolbarTitle(0);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

}
