/*
 * Connects a shop packs fragment's fields to views found by id in its inflated layout, wires click
 * handlers, and undoes both in unbind. The constructor looks up each required view, casts it to
 * the field's type and assigns it directly into the fragment. Eight category tabs send clicks to
 * onButtonClicked, and the buy button sends them to btnFlexiBuyNowClick. Views that get listeners
 * are also kept in this object's own fields, so unbind can detach those listeners after nulling
 * the fragment's fields.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

/**
 * Non-null from construction until unbind; unbind uses its null state to detect a second call.
 */
public class ShopPacksSubFragment_ViewBinding implements Unbinder {
  private ShopPacksSubFragment target;

  /**
   * Each of these holds a view that received a click listener. The fragment's own fields can't be
   * used for this, because unbind nulls them before removing the listeners.
   */
  private View flexiplanView;

  private View promoView;

  private View exclusiveView;

  private View dataView;

  private View roamingView;

  private View otherView;

  private View voiceView;

  private View internationalView;

  private View flexiBuyNowView;

  /**
   * source must be the root of the inflated layout. Every lookup below is required, so a layout
   * missing any listed id fails construction rather than leaving a null field.
   */
  public ShopPacksSubFragment_ViewBinding(ShopPacksSubFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent, and castView throws when the view is not a TextView, so this quoted text is what a
    // failure shows.
    View view = Utils.findRequiredView(source, R.id.tvFlexiplan, "field 'tvFlexiplan' and method 'onButtonClicked'");
    target.tvFlexiplan = Utils.castView(view, R.id.tvFlexiplan, "field 'tvFlexiplan'", TextView.class);
    flexiplanView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs the handler once. All eight tabs share onButtonClicked
    // and pass the clicked view, so the handler must tell them apart by that view, for example by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPromo, "field 'tvPromo' and method 'onButtonClicked'");
    target.tvPromo = Utils.castView(view, R.id.tvPromo, "field 'tvPromo'", TextView.class);
    promoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExclusive, "field 'tvExclusive' and method 'onButtonClicked'");
    target.tvExclusive = Utils.castView(view, R.id.tvExclusive, "field 'tvExclusive'", TextView.class);
    exclusiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvData, "field 'tvData' and method 'onButtonClicked'");
    target.tvData = Utils.castView(view, R.id.tvData, "field 'tvData'", TextView.class);
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoaming, "field 'tvRoaming' and method 'onButtonClicked'");
    target.tvRoaming = Utils.castView(view, R.id.tvRoaming, "field 'tvRoaming'", TextView.class);
    roamingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'onButtonClicked'");
    target.tvOther = Utils.castView(view, R.id.tvOther, "field 'tvOther'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoice, "field 'tvVoice' and method 'onButtonClicked'");
    target.tvVoice = Utils.castView(view, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInternational, "field 'tvInternational' and method 'onButtonClicked'");
    target.tvInternational = Utils.castView(view, R.id.tvInternational, "field 'tvInternational'", TextView.class);
    internationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    // From here on, most views are only looked up and cast, with no listener, so unbind just nulls
    // their fields.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rvSubPackList = Utils.findRequiredViewAsType(source, R.id.rvSubPackList, "field 'rvSubPackList'", RecyclerView.class);
    target.llPacksType = Utils.findRequiredViewAsType(source, R.id.llPacksType, "field 'llPacksType'", LinearLayout.class);
    target.shopProgressBar = Utils.findRequiredViewAsType(source, R.id.shopProgressBar, "field 'shopProgressBar'", ProgressBar.class);
    // appPacksEmpty and appSubPacksEmpty are looked up without a type check and stay plain Views,
    // so any view class in the layout is accepted.
    target.appPacksEmpty = Utils.findRequiredView(source, R.id.appPacksEmpty, "field 'appPacksEmpty'");
    target.appSubPacksEmpty = Utils.findRequiredView(source, R.id.appSubPacksEmpty, "field 'appSubPacksEmpty'");
    // llChils must be a HorizontalScrollView; the cast fails for any other class.
    target.llChils = Utils.findRequiredViewAsType(source, R.id.llChils, "field 'llChils'", HorizontalScrollView.class);
    target.rvSubPackHeading = Utils.findRequiredViewAsType(source, R.id.rvSubPackHeading, "field 'rvSubPackHeading'", RecyclerView.class);
    target.appFlexiplan = Utils.findRequiredView(source, R.id.appFlexiplan, "field 'appFlexiplan'");
    target.imgTopFlexi = Utils.findRequiredViewAsType(source, R.id.imgTopFlexi, "field 'imgTopFlexi'", ImageView.class);
    // These five fields are bound to ids whose names differ from the field names (tvFlexiPrice
    // from tvPrice, tvFlexiTax from tvTax, and so on). Renaming a layout id therefore means
    // editing the id here, not the field.
    target.tvFlexiPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvFlexiPrice'", TextView.class);
    target.tvFlexiTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvFlexiTax'", TextView.class);
    target.tvFlexiOfferSummary = Utils.findRequiredViewAsType(source, R.id.tvOfferSummary, "field 'tvFlexiOfferSummary'", TextView.class);
    target.tvFlexiDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvFlexiDiscount'", TextView.class);
    target.tvFlexiBonous = Utils.findRequiredViewAsType(source, R.id.tvBonous, "field 'tvFlexiBonous'", TextView.class);
    target.tvDiscountText = Utils.findRequiredViewAsType(source, R.id.tvDiscountText, "field 'tvDiscountText'", TextView.class);
    target.tvUptoText = Utils.findRequiredViewAsType(source, R.id.tvUptoText, "field 'tvUptoText'", TextView.class);
    target.tvBonousText = Utils.findRequiredViewAsType(source, R.id.tvBonousText, "field 'tvBonousText'", TextView.class);
    // This listener calls btnFlexiBuyNowClick with no argument, unlike the tab listeners.
    view = Utils.findRequiredView(source, R.id.btnFlexiBuyNow, "field 'btnFlexiBuyNow' and method 'btnFlexiBuyNowClick'");
    target.btnFlexiBuyNow = Utils.castView(view, R.id.btnFlexiBuyNow, "field 'btnFlexiBuyNow'", Button.class);
    flexiBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFlexiBuyNowClick();
      }
    });
    target.tvPurchaseHistory = Utils.findRequiredViewAsType(source, R.id.tvPurchaseHistory, "field 'tvPurchaseHistory'", TextView.class);
    target.llFlexiHistoryMain = Utils.findRequiredViewAsType(source, R.id.llFlexiHistoryMain, "field 'llFlexiHistoryMain'", LinearLayout.class);
    target.rlFlexiHistory = Utils.findRequiredViewAsType(source, R.id.rlFlexiHistory, "field 'rlFlexiHistory'", RecyclerView.class);
    // layoutSort is bound to the layoutSortFilter id, while layoutSpinnerSort stays an untyped
    // View.
    target.layoutSort = Utils.findRequiredViewAsType(source, R.id.layoutSortFilter, "field 'layoutSort'", RelativeLayout.class);
    target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinnerSort, "field 'spinnerSort'", Spinner.class);
    target.layoutSpinnerSort = Utils.findRequiredView(source, R.id.layoutSpinnerSort, "field 'layoutSpinnerSort'");
  }

  /**
   * Call once; afterwards the fragment holds no view references from this binding.
   */
  @Override
  public void unbind() {
    ShopPacksSubFragment target = this.target;
    // A second call finds target already null and throws instead of clearing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field work, so any later call trips the guard above.
    this.target = null;
    target.tvFlexiplan = null;
    target.tvPromo = null;
    target.tvExclusive = null;
    target.tvData = null;
    target.tvRoaming = null;
    target.tvOther = null;
    target.tvVoice = null;
    target.tvInternational = null;
    target.rvList = null;
    target.rvSubPackList = null;
    target.llPacksType = null;
    target.shopProgressBar = null;
    target.appPacksEmpty = null;
    target.appSubPacksEmpty = null;
    target.llChils = null;
    target.rvSubPackHeading = null;
    target.appFlexiplan = null;
    target.imgTopFlexi = null;
    target.tvFlexiPrice = null;
    target.tvFlexiTax = null;
    target.tvFlexiOfferSummary = null;
    target.tvFlexiDiscount = null;
    target.tvFlexiBonous = null;
    target.tvDiscountText = null;
    target.tvUptoText = null;
    target.tvBonousText = null;
    target.btnFlexiBuyNow = null;
    target.tvPurchaseHistory = null;
    target.llFlexiHistoryMain = null;
    target.rlFlexiHistory = null;
    target.layoutSort = null;
    target.spinnerSort = null;
    target.layoutSpinnerSort = null;
    // Removing each listener breaks the link from the view back to the fragment that the listener
    // captured. A view that outlives this binding then neither keeps the fragment reachable nor
    // delivers clicks to it.
    flexiplanView.setOnClickListener(null);
    flexiplanView = null;
    promoView.setOnClickListener(null);
    promoView = null;
    exclusiveView.setOnClickListener(null);
    exclusiveView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    roamingView.setOnClickListener(null);
    roamingView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    internationalView.setOnClickListener(null);
    internationalView = null;
    flexiBuyNowView.setOnClickListener(null);
    flexiBuyNowView = null;
  }
}
