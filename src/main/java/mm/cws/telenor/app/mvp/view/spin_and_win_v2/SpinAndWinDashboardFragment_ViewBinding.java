/*
 * Binds the spin-and-win dashboard layout to its fragment. Fourteen view fields are filled from
 * the inflated view, and three views are wired to click handlers: spin now, history, and terms and
 * conditions. References to those three clickable views are kept here rather than in the fragment,
 * so unbind can detach their listeners after nulling the fragment's fields.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.spin_and_win.LuckyWheelView;

public class SpinAndWinDashboardFragment_ViewBinding implements Unbinder {
  private SpinAndWinDashboardFragment target;

  /**
   * Only the spin-now view is also a fragment field; the history and terms views live only in this
   * binding, and unbind needs all three to remove their listeners.
   */
  private View spinNowView;

  private View historyButtonView;

  private View termsButtonView;

  public SpinAndWinDashboardFragment_ViewBinding(final SpinAndWinDashboardFragment target,
      View source) {
    this.target = target;

    // A single local reused for each clickable lookup, and copied into the matching field before
    // it is reassigned.
    View view;
    target.luckyWheelView = Utils.findRequiredViewAsType(source, R.id.luckyWheelView, "field 'luckyWheelView'", LuckyWheelView.class);
    // One lookup serves both the tvSpinNow field and the click handler, so castView is used
    // instead of a second lookup.
    view = Utils.findRequiredView(source, R.id.tvSpinNow, "field 'tvSpinNow' and method 'tvSpinNowClick'");
    target.tvSpinNow = Utils.castView(view, R.id.tvSpinNow, "field 'tvSpinNow'", TextView.class);
    spinNowView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls tvSpinNowClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSpinNowClick();
      }
    });
    target.rlMainBg = Utils.findRequiredViewAsType(source, R.id.rlMainBg, "field 'rlMainBg'", RelativeLayout.class);
    target.llCampaignEnded = Utils.findRequiredViewAsType(source, R.id.llCampaignEnded, "field 'llCampaignEnded'", LinearLayout.class);
    target.rlSPinView = Utils.findRequiredViewAsType(source, R.id.rlSPinView, "field 'rlSPinView'", RelativeLayout.class);
    target.rlCenterView = Utils.findRequiredViewAsType(source, R.id.rlCenterView, "field 'rlCenterView'", RelativeLayout.class);
    target.llBottomButtons = Utils.findRequiredViewAsType(source, R.id.llBottomButtons, "field 'llBottomButtons'", LinearLayout.class);
    target.tvEndedText = Utils.findRequiredViewAsType(source, R.id.tvEndedText, "field 'tvEndedText'", TextView.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.nsView, "field 'nsView'", NestedScrollView.class);
    target.imgBgCentger = Utils.findRequiredViewAsType(source, R.id.imgBgCentger, "field 'imgBgCentger'", ImageView.class);
    target.imgWheelIndicator = Utils.findRequiredViewAsType(source, R.id.imgWheelIndicator, "field 'imgWheelIndicator'", ImageView.class);
    target.tvSpinBalance = Utils.findRequiredViewAsType(source, R.id.tvSpinBalance, "field 'tvSpinBalance'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tvExpireDate, "field 'tvExpireDate'", TextView.class);
    target.imgToolbarCenter = Utils.findRequiredViewAsType(source, R.id.imgToolbarCenter, "field 'imgToolbarCenter'", ImageView.class);
    // Only a click handler is bound here, and the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvHistorySpinwinV2, "method 'tvHistorySpinwinV2Click'");
    historyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHistorySpinwinV2Click();
      }
    });
    // Like the history button, this view is found only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.tvtermsConSpinwinV2, "method 'tvtermsConSpinwinV2Click'");
    termsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvtermsConSpinwinV2Click();
      }
    });
  }

  @Override
  public void unbind() {
    SpinAndWinDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of calling setOnClickListener
    // on the already nulled views below.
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

    // Detaching the listeners drops the anonymous listeners' hold on the fragment, which they
    // capture as target.
    spinNowView.setOnClickListener(null);
    spinNowView = null;
    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
  }
}
