/*
 * Shows the loyalty benefits text passed in its arguments and logs a view event to analytics when
 * the activity is created.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;

public class LoyaltyBenifitsFragment extends BaseDashboardFragment {

    @BindView(R.id.tvStarBenifits)
    TextView tvStarBenifits;

    public static LoyaltyBenifitsFragment newInstance(Bundle bundle) {
        LoyaltyBenifitsFragment fragment = new LoyaltyBenifitsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The text comes from the "details" argument; without arguments the view keeps its layout
        // default.
        if (getArguments() != null) tvStarBenifits.setText(getArguments().getString("details"));
        Bundle bundleLogger = new Bundle();
        // The user id is added only when a cached id exists, so the event is still logged without
        // one.
        if (dataManager != null && dataManager.getCachedUserId() != null)
            bundleLogger.putInt("user_id", dataManager.getCachedUserId());
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundleLogger, "Loyalty_Benefits_View");

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loyalty_benifits;
    }
}
