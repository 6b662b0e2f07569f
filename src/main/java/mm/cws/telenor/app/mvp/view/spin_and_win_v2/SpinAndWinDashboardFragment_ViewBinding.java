package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.spin_and_win.LuckyWheelView;

/**
 * Binds the dashboard views and sends clicks on spin-now, history and terms to the fragment's
 * handler methods.
 */
public class SpinAndWinDashboardFragment_ViewBinding implements Unbinder {
  private SpinAndWinDashboardFragment target;

  /**
   * The clickable views are kept here so a() can remove their listeners; history and terms are not
   * stored in fragment fields, so these are the only references to them.
   */
  private View spinNowView;

  private View historyButtonView;

  private View termsButtonView;

  public SpinAndWinDashboardFragment_ViewBinding(final SpinAndWinDashboardFragment target,
      View source) {
    this.target = target;

    View view;
    target.luckyWheelView = c_2.d(source, R.id.luckyWheel, "field 'luckyWheelView'", LuckyWheelView.class);
    view = c_2.c(source, R.id.tvSpinNow, "field 'tvSpinNow' and method 'tvSpinNowClick'");
    target.tvSpinNow = c_2.a(view, R.id.tvSpinNow, "field 'tvSpinNow'", TextView.class);
    spinNowView = view;
    // The final target is captured here, so a click calls tvSpinNowClick on the fragment this
    // binding was created for.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.tvSpinNowClick();
      }
    });
    target.rlMainBg = c_2.d(source, R.id.rlMainBg, "field 'rlMainBg'", RelativeLayout.class);
    target.llCampaignEnded = c_2.d(source, R.id.llCampaignEnded, "field 'llCampaignEnded'", LinearLayout.class);
    target.rlSPinView = c_2.d(source, R.id.llSPinView, "field 'rlSPinView'", RelativeLayout.class);
    target.rlCenterView = c_2.d(source, R.id.rlCenterView, "field 'rlCenterView'", RelativeLayout.class);
    target.llBottomButtons = c_2.d(source, R.id.llBottomButtons, "field 'llBottomButtons'", LinearLayout.class);
    target.tvEndedText = c_2.d(source, R.id.tvEndedText, "field 'tvEndedText'", TextView.class);
    target.nsView = c_2.d(source, R.id.nsView, "field 'nsView'", NestedScrollView.class);
    target.imgBgCentger = c_2.d(source, R.id.imgBgCentger, "field 'imgBgCentger'", ImageView.class);
    target.imgWheelIndicator = c_2.d(source, R.id.imgWheelIndicator, "field 'imgWheelIndicator'", ImageView.class);
    target.tvSpinBalance = c_2.d(source, R.id.tvSpinBalance, "field 'tvSpinBalance'", TextView.class);
    target.tvExpireDate = c_2.d(source, R.id.tvExpireDate, "field 'tvExpireDate'", TextView.class);
    target.imgToolbarCenter = c_2.d(source, R.id.imgToolbarCenter, "field 'imgToolbarCenter'", ImageView.class);
    view = c_2.c(source, R.id.tvHistorySpinwinV2, "method 'tvHistorySpinwinV2Click'");
    historyButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.tvHistorySpinwinV2Click();
      }
    });
    view = c_2.c(source, R.id.tvtermsConSpinwinV2, "method 'tvtermsConSpinwinV2Click'");
    termsButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.tvtermsConSpinwinV2Click();
      }
    });
  }

  /**
   * Afterwards every bound field is null and no listener can reach the fragment; a second call
   * throws IllegalStateException.
   */
  @Override
  public void a() {
    SpinAndWinDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckyWheelView = null;
    target.tvSpinNow = null;
    target.rlMainBg = null;
    target.llCampaignEnded = null;
    target.rlSPinView = null;
    target.rlCenterView = null;
    target.llBottomButtons = null;
    target.tvEndedText = null;
    target.nsView = null;
    target.imgBgCentger = null;
    target.imgWheelIndicator = null;
    target.tvSpinBalance = null;
    target.tvExpireDate = null;
    target.imgToolbarCenter = null;

    // Listeners are removed before the references are dropped, because these fields are the only
    // handle to those views.
    spinNowView.setOnClickListener(null);
    spinNowView = null;
    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
  }
}
