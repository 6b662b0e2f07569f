/*
 * Binds the coupon screen's views and three debounced click handlers to the fragment. Every lookup
 * is required, so binding throws if the layout lacks any of these views. The three clickable views
 * are kept in fields, so unbind can remove their listeners after clearing the fragment's fields.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class LoyaltyPartnerOfferCoupon_ViewBinding implements Unbinder {
  private LoyaltyPartnerOfferCoupon target;

  /**
   * Held only for unbind, which detaches their listeners.
   */
  private View imgLikeView;
  private View btnOKView;
  private View tvCopyCodeView;

  public LoyaltyPartnerOfferCoupon_ViewBinding(final LoyaltyPartnerOfferCoupon target,
      View source) {
    this.target = target;

    View view;
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    target.tvOfferPartner = Utils.findRequiredViewAsType(source, R.id.tvOfferPartner, "field 'tvOfferPartner'", TextView.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tvCouponCode, "field 'tvCouponCode'", TextView.class);
    target.tvOfferValidity = Utils.findRequiredViewAsType(source, R.id.tvOfferValidity, "field 'tvOfferValidity'", TextView.class);
    // imgLike is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.imgLike, "field 'imgLike' and method 'imgLikeClick'");
    target.imgLike = Utils.castView(view, R.id.imgLike, "field 'imgLike'", ImageView.class);
    imgLikeView = view;
    // Taps go through the debouncing listener to imgLikeClick, which then applies the fragment's
    // own throttle check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLikeClick();
      }
    });
    target.imgPartner = Utils.findRequiredViewAsType(source, R.id.imgPartner, "field 'imgPartner'", ImageView.class);
    target.tvTAndC = Utils.findRequiredViewAsType(source, R.id.tvTAndC, "field 'tvTAndC'", TextView.class);
    // btnOK and tvCopyCode are click-only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.btnOK, "method 'btnOKClick'");
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOKClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyCode, "method 'tvCopyCodeClick'");
    tvCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCopyCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoyaltyPartnerOfferCoupon target = this.target;
    // A repeated unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReward = null;
    target.tvOfferPartner = null;
    target.tvCouponCode = null;
    target.tvOfferValidity = null;
    target.imgLike = null;
    target.imgPartner = null;
    target.tvTAndC = null;

    // Removing the listeners stops these views from calling the fragment after unbind.
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
    tvCopyCodeView.setOnClickListener(null);
    tvCopyCodeView = null;
  }
}
