/*
 * Shows the postpaid plan list and opens a plan details screen when a plan is tapped or a deep
 * link names one. onActivityCreated builds the presenter, logs a view event, sets up the list and
 * requests plans; the presenter answers through showPostpaidPlans or showError. After plans
 * arrive, any pending deep link stored in dataManager is handled.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.PostpaidPlanAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaid;
import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaidDataAttribute;
import mm.cws.telenor.app.mvp.flexiplan.ShopPostpaidPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.account.PlanDetailsFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;

public class ShopPostpaidFragment extends BaseDashboardFragment implements ShopPostpaidView {

  @BindView(R.id.rvList)
  RecyclerView rvList;

  private ShopPostpaidPresenter presenter;

  private PostpaidPlanAdapter adapter;

  /**
   * Only goForward acts: it issues the same plan request again, passing this callback, while the
   * failure and maintenance hooks are empty.
   */
  MyTmSergeantCallBack callBack = new MyTmSergeantCallBack() {
    @Override
    public void onRemoteFailed() {
    }

    @Override
    public void onMaintananceModeOn() {
    }

    @Override
    public void onMaintananceModeOff() {
    }

    @Override
    public void goForward() {
      // Relies on presenter, which onActivityCreated assigns before the first request.
      presenter.getPostpaidList(callBack);
    }
  };

  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    rvList.setLayoutManager(layoutManager);
    // Keeps the list out of nested scrolling with an enclosing scroll container.
    rvList.setNestedScrollingEnabled(false);
  }

  public static ShopPostpaidFragment newInstance() {
    Bundle bundle = new Bundle();
    ShopPostpaidFragment shopPostpaidFragment = new ShopPostpaidFragment();
    shopPostpaidFragment.setArguments(bundle);
    return shopPostpaidFragment;
  }

  public void handleDeepLink(Uri avatarUri) {
    AppLogger.logTagged("deeplink", "processDeepLinkUri" + avatarUri.getLastPathSegment());
    String lastPath = avatarUri.getLastPathSegment();
    // Only a last path segment of "postpaid" is acted on, and the stored link is cleared first so
    // the next plan load does not handle it again. Example: ".../postpaid?id=12" opens
    // PlanDetailsFragment with id 12 and isSwitchPlan true, while "id=abc" returns without
    // navigating.
    if ("postpaid".equals(lastPath)) {
      dataManager.setDeepLinkUri(null);
      if (avatarUri.getQueryParameter("id") != null) {
        String idQueryParam = avatarUri.getQueryParameter("id");
        if (!TextUtils.isEmpty(idQueryParam)) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("isSwitchPlan", true);
          try {
            bundle.putInt("id", Integer.parseInt(idQueryParam));
          } catch (NumberFormatException e) {
            return;
          }
          // add rather than replace, with a back stack entry, so Back returns to the plan list.
          FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
          transaction.add(R.id.container, PlanDetailsFragment.newInstance(bundle), "PlanDetailsFragment");
          transaction.addToBackStack(null);
          transaction.commit();
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_shop_postpaid;
  }

  @Override
  public void showError(String errorMessage) {
    // Shows a fixed "Failed!" toast only while the fragment is added and has a view.
    if (isAdded() && getView() != null)
      Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showPostpaidPlans(ShopPostpaid shopPostpaid) {
    if (isAdded() && getView() != null) {
      // A new adapter is built only for a non-empty attribute list; otherwise the current adapter
      // stays.
      if (shopPostpaid != null && shopPostpaid.getData() != null && shopPostpaid.getData().getAttribute() != null && !shopPostpaid.getData().getAttribute().isEmpty()) {
        adapter = new PostpaidPlanAdapter(getActivity(), new PostpaidPlanAdapter.OnPlanClickListener() {
          @Override
          public void onPlanClick(int position, ShopPostpaidDataAttribute attribute) {
            // Taps are dropped while dataManager reports the throttle as not elapsed, which stops
            // rapid repeated navigation.
            if (dataManager != null && !dataManager.isThrottleElapsed())
              return;

            if (!TextUtils.isEmpty(attribute.getPlanName())) {
              AppLogger.logTagged("ShopPostpaidListAdapter", "" + position);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSwitchPlan", true);
            // The row position becomes the id; for example, the third row sends 2.
            bundle.putInt("id", position);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, PlanDetailsFragment.newInstance(bundle), "PlanDetailsFragment");
            transaction.addToBackStack(null);
            transaction.commit();
          }
        });
        rvList.setAdapter(adapter);
        adapter.setData(shopPostpaid);
      }
      // Runs whether or not the list was filled, but only while the view exists.
      if (dataManager != null) {
        if (dataManager.getDeepLinkUri() != null)
          handleDeepLink(dataManager.getDeepLinkUri());
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    presenter = new ShopPostpaidPresenter<>(dataManager);
    presenter.attachView(this);
    Bundle bundle = new Bundle();
    // user_id is added to the analytics bundle only when a cached id exists.
    if (dataManager != null && dataManager.getCachedUserId() != null) {
      bundle.putInt("user_id", dataManager.getCachedUserId());
    }
    AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Postpaid_Plan_View");
    setupRecyclerView();
    presenter.getPostpaidList(callBack);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restores the dashboard's shared controls and subtitle each time the fragment resumes.
    setFabVisible(true);
    setProgressVisible(true);
    setButtonEnabled(true);
    setSubtitle(getString(R.string.postpaid_plan));
    setRefreshing(true);
  }

}
