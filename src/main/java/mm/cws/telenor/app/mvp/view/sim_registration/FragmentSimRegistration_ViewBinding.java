/*
 * Binds FragmentSimRegistration's four text views from the inflated root and attaches click
 * listeners to the two register views, which call the fragment's click handlers. The constructor
 * fills the fields; unbind clears them. Unbind can run only once: a second call throws
 * IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentSimRegistration_ViewBinding implements Unbinder {
  private FragmentSimRegistration target;

  /**
   * Kept so unbind can detach the click listener after the fragment field is cleared.
   */
  private View nricCardView;

  private View passportDrivingView;

  public FragmentSimRegistration_ViewBinding(final FragmentSimRegistration target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout, so the layout must contain
    // all four ids.
    target.tvSimRegMsg = Utils.findRequiredViewAsType(source, R.id.tvSimRegMsg, "field 'tvSimRegMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRegisterWithNRICCard, "field 'tvRegisterWithNRICCard' and method 'tvRegisterWithNRICCardClick'");
    target.tvRegisterWithNRICCard = Utils.castView(view, R.id.tvRegisterWithNRICCard, "field 'tvRegisterWithNRICCard'", TextView.class);
    nricCardView = view;
    // Butter Knife's DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession. This adds to the fragment's own throttle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegisterWithNRICCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegisterWithPassportDriving, "field 'tvRegisterWithPassportDriving' and method 'tvRegisterWithPassportDrivingClick'");
    target.tvRegisterWithPassportDriving = Utils.castView(view, R.id.tvRegisterWithPassportDriving, "field 'tvRegisterWithPassportDriving'", TextView.class);
    passportDrivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRegisterWithPassportDrivingClick();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSimRegistration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvSimRegMsg = null;
    target.tvRegisterWithNRICCard = null;
    target.tvRegisterWithPassportDriving = null;
    target.tvMsg = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes after unbind.
    nricCardView.setOnClickListener(null);
    nricCardView = null;
    passportDrivingView.setOnClickListener(null);
    passportDrivingView = null;
  }
}
