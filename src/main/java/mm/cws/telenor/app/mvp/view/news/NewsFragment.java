/*
 * Shows a news screen whose layout holds two bound list views, one for new and one for seen
 * notifications. When the activity is created it reports a screen view to analytics, tagged with
 * the cached user id when there is one, and then runs an empty view-setup step.
 */
package mm.cws.telenor.app.mvp.view.news;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;

public class NewsFragment extends BaseDashboardFragment {

    @BindView(R.id.listViewNotificationNew)
    ListView listViewNotificationNew;
    @BindView(R.id.listViewNotificationSeen)
    ListView listViewNotificationSeen;

    private void initViews() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        // Both checks are needed because putInt unboxes the id, so a null id is left out of the
        // bundle.
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.trackScreen(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "News_View");
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

}
