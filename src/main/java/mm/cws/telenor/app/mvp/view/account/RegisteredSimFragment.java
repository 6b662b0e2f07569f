/*
 * Lists the SIMs returned by AffiliatedSimsPresenter. onActivityCreated logs a view event,
 * attaches the presenter and asks it to fetch. The presenter answers through showAffiliatedSims,
 * which fills a heading, then either the RecyclerView or an empty message, then a more-information
 * block. The adapter is attached in onViewCreated, which the fragment lifecycle runs before
 * onActivityCreated, so it is in place before the fetch starts. Tapping view more opens the stored
 * link in an in-app web view stacked over the container.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.RegisteredSimAdapter;
import mm.cws.telenor.app.mvp.presenter.account.AffiliatedSimsPresenter;
import mm.cws.telenor.app.mvp.model.account.AffiliatedSims;
import mm.cws.telenor.app.mvp.model.account.More;
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;

public class RegisteredSimFragment extends BaseDashboardFragment implements AffiliatedSimsView {

  @BindView(R.id.tvHeadingText)
  TextView tvHeadingText;
  @BindView(R.id.tvMoreInformation)
  TextView tvMoreInformation;
  @BindView(R.id.tvDetailsInformation)
  TextView tvDetailsInformation;
  @BindView(R.id.tvViewMore)
  TextView tvViewMore;
  @BindView(R.id.tvEmptyView)
  TextView tvEmptyView;
  @BindView(R.id.rvRegisteredSim)
  RecyclerView rvRegisteredSim;
  @BindView(R.id.containerViewEmpty)
  RelativeLayout containerViewEmpty;

  private final String tag = "RegisteredSimFragment";

  private AffiliatedSimsPresenter presenter;

  public RegisteredSimFragment() {
  }

  /**
   * Created once with the fragment and reused; showAffiliatedSims only replaces its data.
   */
  private RegisteredSimAdapter adapter = new RegisteredSimAdapter();
  /**
   * Set from the latest response that carries a more block. While it is null, view more does
   * nothing.
   */
  private More moreInfo = null;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_registered_sim;
  }

  public static RegisteredSimFragment newInstance() {
    return new RegisteredSimFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle bundle = new Bundle();
    if(dataManager!=null && dataManager.getCachedUserId()!=null)  bundle.putInt("user_id",dataManager.getCachedUserId());

    AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(),
        bundle, "RegisteredSimCount_View");

    presenter = new AffiliatedSimsPresenter<>(dataManager);
    presenter.attachView(this);
    presenter.fetchAffiliatedSims();

    setSubtitle(getString(R.string.registered_sim));
    setButtonEnabled(true);
  }

  @OnClick(R.id.tvViewMore)
  void onTvViewMoreClick() {
    // The web view is added over R.id.container rather than replacing it, and it goes on the back
    // stack, so back returns to this list.
    if (moreInfo != null) {
      Bundle bundle = new Bundle();
      bundle.putString("url", moreInfo.getLink());
      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.container, FragmentCommonInAppWebView.newInstance(bundle), "FragmentCommonInAppWebView");
      transaction.addToBackStack(null);
      transaction.commit();
    }
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    rvRegisteredSim.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    rvRegisteredSim.setAdapter(adapter);
  }

  @Override
  public void showAffiliatedSims(AffiliatedSims sims) {

    if (sims != null) {

      if (sims.getData() != null && sims.getData().getAttribute() != null && sims.getData().getAttribute().getTitle() != null) {

        // Builds one HTML line: prefix, SIM info in blue, postfix, a colon and the bold getNric
        // value. For example, prefix You have, SIM info 3 SIMs, postfix registered to and value X
        // render as You have 3 SIMs registered to: X, with 3 SIMs coloured.
        Spanned sp = Html.fromHtml(sims.getData().getAttribute().getTitle().getPrefix() +
            " <font color=\"#007AD0\">" +
            sims.getData().getAttribute().getTitle().getSimInfo() +
            "</font> " +
            sims.getData().getAttribute().getTitle().getPostfix() + ": <b>" +
            sims.getData().getAttribute().getTitle().getNric() + "</b>");

        tvHeadingText.setVisibility(View.VISIBLE);
        tvHeadingText.setText(sp);
      } else {
        tvHeadingText.setVisibility(View.GONE);
      }


      // isListView must be exactly 1 for the list area to show. A null or any other value hides
      // both the list and the empty message.
      if (sims.getData() != null && sims.getData().getAttribute() != null && sims.getData().getAttribute().isListView() != null && sims.getData().getAttribute().isListView() == 1) {

        if(sims.getData().getAttribute().getList()!=null && !sims.getData().getAttribute().getList().isEmpty()){
          rvRegisteredSim.setVisibility(View.VISIBLE);
          containerViewEmpty.setVisibility(View.GONE);
          adapter.setSims(sims.getData().getAttribute().getList());
        }else{
          // A null or empty list shows the empty message from the response in place of the list.
          containerViewEmpty.setVisibility(View.VISIBLE);
          tvEmptyView.setText(sims.getData().getAttribute().getEmptyMessage());
          rvRegisteredSim.setVisibility(View.GONE);
        }
      }else{
        containerViewEmpty.setVisibility(View.GONE);
        rvRegisteredSim.setVisibility(View.GONE);
      }


      // When the response has no more block, the previous moreInfo and its texts stay as they
      // were.
      if (sims.getData() != null && sims.getData().getAttribute() != null && sims.getData().getAttribute().getMore() != null) {
        //inflate more data setup for more info button view
        moreInfo = sims.getData().getAttribute().getMore();
        tvMoreInformation.setText(sims.getData().getAttribute().getMore().getTitle());
        tvDetailsInformation.setText(sims.getData().getAttribute().getMore().getDescription());
      }

    }
  }

  @Override
  public void showMsisdn(String msisdn) {

  }
}
