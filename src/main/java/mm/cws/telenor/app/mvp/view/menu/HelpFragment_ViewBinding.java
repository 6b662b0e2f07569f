/*
 * Connects HelpFragment's fields to views in its inflated layout and routes taps on six rows to
 * onClickAction. Each clickable row is looked up once, cast into its field, remembered in a
 * private field and given a debouncing listener. The remaining views are only looked up and typed.
 * unbind reverses this: it clears every target field, removes each stored listener and drops the
 * stored views, so none of them keeps a reference to the fragment.
 */
package mm.cws.telenor.app.mvp.view.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the binding as already cleared.
   */
  private HelpFragment target;

  /**
   * Kept so unbind can remove the listener after the matching target field has been nulled. The
   * five fields below serve the same purpose for their rows.
   */
  private View llFAQView;

  private View llTalkToTelOnMsgView;

  private View llChangeCharacterView;

  private View llAboutusView;

  private View llSimRegView;

  private View llPrivacyPolicyView;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // fails when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llFAQ, "field 'llFAQ' and method 'onClickAction'");
    target.llFAQ = Utils.castView(view, R.id.llFAQ, "field 'llFAQ'", LinearLayout.class);
    llFAQView = view;
    // The debouncing listener drops a tap that follows another too closely, then passes the view
    // to onClickAction, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lltalkToTelOnMsg, "field 'lltalkToTelOnMsg' and method 'onClickAction'");
    target.lltalkToTelOnMsg = Utils.castView(view, R.id.lltalkToTelOnMsg, "field 'lltalkToTelOnMsg'", LinearLayout.class);
    llTalkToTelOnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangeChracter, "field 'llChangeChracter' and method 'onClickAction'");
    target.llChangeChracter = Utils.castView(view, R.id.llChangeChracter, "field 'llChangeChracter'", LinearLayout.class);
    llChangeCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutus, "field 'llAboutus' and method 'onClickAction'");
    target.llAboutus = Utils.castView(view, R.id.llAboutus, "field 'llAboutus'", LinearLayout.class);
    llAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSimReg, "field 'llSimReg' and method 'onClickAction'");
    target.llSimReg = Utils.castView(view, R.id.llSimReg, "field 'llSimReg'", LinearLayout.class);
    llSimRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    // lineSimReg and lineVersion are plain View fields and need no cast. llVersion gets no
    // listener here, because HelpFragment sets one itself when an update is flagged.
    target.lineSimReg = Utils.findRequiredView(source, R.id.lineSimReg, "field 'lineSimReg'");
    target.tvSimReg = Utils.findRequiredViewAsType(source, R.id.tvSimReg, "field 'tvSimReg'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
    target.lineVersion = Utils.findRequiredView(source, R.id.lineVersion, "field 'lineVersion'");
    target.tvVersionStatus = Utils.findRequiredViewAsType(source, R.id.tvVersionStatus, "field 'tvVersionStatus'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.imgAppUpdate = Utils.findRequiredViewAsType(source, R.id.imgAppUpdate, "field 'imgAppUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy' and method 'onClickAction'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy'", LinearLayout.class);
    llPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    target.viewLinePrivacyPolicy = Utils.findRequiredView(source, R.id.viewLinePrivacyPolicy, "field 'viewLinePrivacyPolicy'");
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFAQ = null;
    target.lltalkToTelOnMsg = null;
    target.llChangeChracter = null;
    target.llAboutus = null;
    target.llSimReg = null;
    target.lineSimReg = null;
    target.tvSimReg = null;
    target.llVersion = null;
    target.lineVersion = null;
    target.tvVersionStatus = null;
    target.tvAppVersion = null;
    target.imgAppUpdate = null;
    target.llPrivacyPolicy = null;
    target.viewLinePrivacyPolicy = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // nulled just above.
    llFAQView.setOnClickListener(null);
    llFAQView = null;
    llTalkToTelOnMsgView.setOnClickListener(null);
    llTalkToTelOnMsgView = null;
    llChangeCharacterView.setOnClickListener(null);
    llChangeCharacterView = null;
    llAboutusView.setOnClickListener(null);
    llAboutusView = null;
    llSimRegView.setOnClickListener(null);
    llSimRegView = null;
    llPrivacyPolicyView.setOnClickListener(null);
    llPrivacyPolicyView = null;
  }
}
