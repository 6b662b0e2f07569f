/*
 * Wires FlexiplanFragment's views and click handlers to its inflated layout, and removes them
 * again. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches a debouncing click listener to five views that call back into the fragment. It keeps
 * those five views in its own fields because unbind needs them to detach the listeners. unbind
 * works once: it clears the fragment's view fields first and then removes and drops each listener.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FlexiplanFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FlexiplanFragment target;
  /**
   * Each of these holds a view that got a click listener, so unbind can call
   * setOnClickListener(null) on it after the fragment's fields are cleared.
   */
  private View viewBtnFlexiBuyNow;
  private View viewBtnGetOtp;
  private View viewImgTermsAndCon;
  private View viewTvResendOtp;
  private View viewIvContact;

  public FlexiplanFragment_ViewBinding(FlexiplanFragment target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler: the view is found once, cast
    // for the field, then stored and given its listener.
    View view;
    // Field names and layout ids differ for the first five fields: tvFlexiPrice reads
    // R.id.tvPrice, tvFlexiTax reads R.id.tvTax, and so on, so renaming an id in the layout means
    // updating it here, not the field.
    target.tvFlexiPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvFlexiPrice'", TextView.class);
    target.tvFlexiTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvFlexiTax'", TextView.class);
    target.tvFlexiOfferSummary = Utils.findRequiredViewAsType(source, R.id.tvOfferSummary, "field 'tvFlexiOfferSummary'", TextView.class);
    target.tvFlexiDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvFlexiDiscount'", TextView.class);
    target.tvFlexiBonous = Utils.findRequiredViewAsType(source, R.id.tvBonous, "field 'tvFlexiBonous'", TextView.class);
    // The description string names both the field and the click method, and Butter Knife puts it
    // in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnFlexiBuyNow, "field 'btnFlexiBuyNow' and method 'btnFlexiBuyNowClick'");
    target.btnFlexiBuyNow = Utils.castView(view, R.id.btnFlexiBuyNow, "field 'btnFlexiBuyNow'", Button.class);
    viewBtnFlexiBuyNow = view;
    // DebouncingOnClickListener ignores a click that arrives before its shared debounce has reset
    // after an earlier click, so a quick double tap calls btnFlexiBuyNowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the captured constructor parameter, not the field, so clicks still reach
        // the fragment until unbind removes the listener.
        target.btnFlexiBuyNowClick();
      }
    });
    target.tvBonousText = Utils.findRequiredViewAsType(source, R.id.tvBonousText, "field 'tvBonousText'", TextView.class);
    target.tvUptoText = Utils.findRequiredViewAsType(source, R.id.tvUptoText, "field 'tvUptoText'", TextView.class);
    target.tvDiscountText = Utils.findRequiredViewAsType(source, R.id.tvDiscountText, "field 'tvDiscountText'", TextView.class);
    target.tvSelectedItemInternet = Utils.findRequiredViewAsType(source, R.id.tvSelectedItemInternet, "field 'tvSelectedItemInternet'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.tvSelectedItemVoice = Utils.findRequiredViewAsType(source, R.id.tvSelectedItemVoice, "field 'tvSelectedItemVoice'", TextView.class);
    target.tvSelectedItemValidity = Utils.findRequiredViewAsType(source, R.id.tvSelectedItemValidity, "field 'tvSelectedItemValidity'", TextView.class);
    target.tvSelectedItemSMS = Utils.findRequiredViewAsType(source, R.id.tvSelectedItemSMS, "field 'tvSelectedItemSMS'", TextView.class);
    target.tvSelectedItemService = Utils.findRequiredViewAsType(source, R.id.tvSelectedItemService, "field 'tvSelectedItemService'", TextView.class);
    target.tvSelectedItemSavings = Utils.findRequiredViewAsType(source, R.id.tvSelectedItemSavings, "field 'tvSelectedItemSavings'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvSelectedItemTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectedItemTotalPrice, "field 'tvSelectedItemTotalPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tvUserNumber, "field 'tvUserNumber'", TextView.class);
    target.tvGiftText = Utils.findRequiredViewAsType(source, R.id.tvGiftText, "field 'tvGiftText'", TextView.class);
    // etGiftNumber, cbGift and rlGiftBox are bound as EditText, CheckBox and RelativeLayout; a
    // layout view of any other type makes the cast fail during binding.
    target.etGiftNumber = Utils.findRequiredViewAsType(source, R.id.etGiftNumber, "field 'etGiftNumber'", EditText.class);
    target.cbGift = Utils.findRequiredViewAsType(source, R.id.cbGift, "field 'cbGift'", CheckBox.class);
    target.rlGiftBox = Utils.findRequiredViewAsType(source, R.id.rlGiftBox, "field 'rlGiftBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGetOtp, "field 'btnGetOtp' and method 'btnGetOtpClick'");
    target.btnGetOtp = Utils.castView(view, R.id.btnGetOtp, "field 'btnGetOtp'", Button.class);
    viewBtnGetOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetOtpClick();
      }
    });
    target.viewOtpValidation = Utils.findRequiredViewAsType(source, R.id.viewOtpValidation, "field 'viewOtpValidation'", LinearLayout.class);
    target.rlTermsAndCon = Utils.findRequiredViewAsType(source, R.id.rlTermsAndCon, "field 'rlTermsAndCon'", RelativeLayout.class);
    target.tvTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    // The layout id and the fragment field keep the spelling imgViewTermsAndCOn, while the stored
    // listener view is named viewImgTermsAndCon.
    view = Utils.findRequiredView(source, R.id.imgViewTermsAndCOn, "field 'imgViewTermsAndCOn' and method 'imgViewTermsAndCOnClick'");
    target.imgViewTermsAndCOn = Utils.castView(view, R.id.imgViewTermsAndCOn, "field 'imgViewTermsAndCOn'", ImageView.class);
    viewImgTermsAndCon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgViewTermsAndCOnClick();
      }
    });
    target.llCheckBoxUpsaling = Utils.findRequiredViewAsType(source, R.id.llCheckBoxUpsaling, "field 'llCheckBoxUpsaling'", LinearLayout.class);
    target.checkBoxUpsaling = Utils.findRequiredViewAsType(source, R.id.checkBoxUpsaling, "field 'checkBoxUpsaling'", CheckBox.class);
    target.etOtp1 = Utils.findRequiredViewAsType(source, R.id.etOtp1, "field 'etOtp1'", EditText.class);
    target.etOtp2 = Utils.findRequiredViewAsType(source, R.id.etOtp2, "field 'etOtp2'", EditText.class);
    target.etOtp3 = Utils.findRequiredViewAsType(source, R.id.etOtp3, "field 'etOtp3'", EditText.class);
    target.etOtp4 = Utils.findRequiredViewAsType(source, R.id.etOtp4, "field 'etOtp4'", EditText.class);
    target.tvOtpSent = Utils.findRequiredViewAsType(source, R.id.tvOtpSent, "field 'tvOtpSent'", TextView.class);
    target.tvDontGetOtp = Utils.findRequiredViewAsType(source, R.id.tvDontGetOtp, "field 'tvDontGetOtp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    viewTvResendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResendOtpClick();
      }
    });
    // Bound with findRequiredView and no cast, so the field accepts whatever view type the layout
    // uses for this id.
    target.containerViewServiceSeparator = Utils.findRequiredView(source, R.id.containerViewServiceSeparator, "field 'containerViewServiceSeparator'");
    target.containerViewService = Utils.findRequiredViewAsType(source, R.id.containerViewService, "field 'containerViewService'", RelativeLayout.class);
    // Only the click is bound here: the fragment has no field for ivContact, so viewIvContact is
    // the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.ivContact, "method 'ivContactClick'");
    viewIvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivContactClick();
      }
    });
  }

  /**
   * Must be called at most once, after the views are no longer needed; clearing the fields lets
   * the fragment drop its references to the layout's views.
   */
  @Override
  public void unbind() {
    FlexiplanFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlexiPrice = null;
    target.tvFlexiTax = null;
    target.tvFlexiOfferSummary = null;
    target.tvFlexiDiscount = null;
    target.tvFlexiBonous = null;
    target.btnFlexiBuyNow = null;
    target.tvBonousText = null;
    target.tvUptoText = null;
    target.tvDiscountText = null;
    target.tvSelectedItemInternet = null;
    target.tvVoice = null;
    target.tvSelectedItemVoice = null;
    target.tvSelectedItemValidity = null;
    target.tvSelectedItemSMS = null;
    target.tvSelectedItemService = null;
    target.tvSelectedItemSavings = null;
    target.tvTotalPrice = null;
    target.tvSelectedItemTotalPrice = null;
    target.tvBalance = null;
    target.tvUserNumber = null;
    target.tvGiftText = null;
    target.etGiftNumber = null;
    target.cbGift = null;
    target.rlGiftBox = null;
    target.btnGetOtp = null;
    target.viewOtpValidation = null;
    target.rlTermsAndCon = null;
    target.tvTermsAndCondition = null;
    target.imgViewTermsAndCOn = null;
    target.llCheckBoxUpsaling = null;
    target.checkBoxUpsaling = null;
    target.etOtp1 = null;
    target.etOtp2 = null;
    target.etOtp3 = null;
    target.etOtp4 = null;
    target.tvOtpSent = null;
    target.tvDontGetOtp = null;
    target.tvResendOtp = null;
    target.containerViewServiceSeparator = null;
    target.containerViewService = null;

    // Listeners are removed after the fields are cleared; each removal releases the anonymous
    // listener and, with it, the captured fragment.
    viewBtnFlexiBuyNow.setOnClickListener(null);
    viewBtnFlexiBuyNow = null;
    viewBtnGetOtp.setOnClickListener(null);
    viewBtnGetOtp = null;
    viewImgTermsAndCon.setOnClickListener(null);
    viewImgTermsAndCon = null;
    viewTvResendOtp.setOnClickListener(null);
    viewTvResendOtp = null;
    viewIvContact.setOnClickListener(null);
    viewIvContact = null;
  }
}
