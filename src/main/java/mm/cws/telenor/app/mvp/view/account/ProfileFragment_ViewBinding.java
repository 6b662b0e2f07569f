/*
 * Binds ProfileFragment's views from its inflated layout, routes two button clicks to it, and
 * undoes both in unbind. Every lookup is required, so a missing or wrongly typed view throws at
 * construction. That guarantee is why unbind can clear the listeners without null checks.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View btnChangeSimOwnershipView;

  private View btnTopUpView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvUserPhoneNumber, "field 'tvUserPhoneNumber'", TextView.class);
    target.tvUpgradeMsg = Utils.findRequiredViewAsType(source, R.id.tvUpgradeMsg, "field 'tvUpgradeMsg'", TextView.class);
    target.imgProfilePic = Utils.findRequiredViewAsType(source, R.id.imgProfilePic, "field 'imgProfilePic'", ImageView.class);
    View view;
    // A single lookup serves both the btnChangeSimOwnership field, cast to Button, and the click
    // binding to btnChangeSimOwnershipClick.
    view = Utils.findRequiredView(source, R.id.btnChangeSimOwnership, "field 'btnChangeSimOwnership' and method 'btnChangeSimOwnershipClick'");
    target.btnChangeSimOwnership = Utils.castView(view, R.id.btnChangeSimOwnership, "field 'btnChangeSimOwnership'", Button.class);
    btnChangeSimOwnershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChangeSimOwnershipClick();
      }
    });
    target.rlUpgrade = Utils.findRequiredViewAsType(source, R.id.rlUpgrade, "field 'rlUpgrade'", LinearLayout.class);
    // The btnTopUp view gets no field; its debounced clicks call btnConnectWithFacebookClick.
    view = Utils.findRequiredView(source, R.id.btnTopUp, "method 'btnConnectWithFacebookClick'");
    btnTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConnectWithFacebookClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserPhoneNumber = null;
    target.tvUpgradeMsg = null;
    target.imgProfilePic = null;
    target.btnChangeSimOwnership = null;
    target.rlUpgrade = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners that capture target.
    btnChangeSimOwnershipView.setOnClickListener(null);
    btnChangeSimOwnershipView = null;
    btnTopUpView.setOnClickListener(null);
    btnTopUpView = null;
  }
}
