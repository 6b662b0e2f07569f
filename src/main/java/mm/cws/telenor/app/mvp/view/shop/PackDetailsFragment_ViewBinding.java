/*
 * Binds the views of a PackDetailsFragment layout to the fragment's fields and sends clicks to its
 * handlers through ButterKnife debouncing listeners. The constructor finds each view in the source
 * tree, casts it to the field's type, and keeps the clickable ones in private fields. unbind must
 * then be called once to null the fragment's fields and detach those listeners. Title, details,
 * offers and both buttons are required and throw if absent, while the terms-and-conditions views
 * are optional and may stay null.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class PackDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a second unbind
   * call is caught.
   */
  private PackDetailsFragment target;

  /**
   * Kept here so unbind can still detach the listener after the fragment's own field has been
   * nulled.
   */
  private View viewBtnGift;

  private View viewBtnBuyPack;

  private View viewTvTermsAndConditionTitle;

  public PackDetailsFragment_ViewBinding(final PackDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvPackTitle = Utils.findRequiredViewAsType(source, R.id.tvPackTitle, "field 'tvPackTitle'", TextView.class);
    target.tvPackDetails = Utils.findRequiredViewAsType(source, R.id.tvPackDetails, "field 'tvPackDetails'", TextView.class);
    target.llOffers = Utils.findRequiredViewAsType(source, R.id.llOffers, "field 'llOffers'", LinearLayout.class);
    // Found as a plain View first, so one reference fills the typed field, the kept reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btnGift, "field 'btnGift'");
    target.btnGift = Utils.castView(view, R.id.btnGift, "field 'btnGift'", Button.class);
    viewBtnGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyPack, "field 'btnBuyPack'");
    target.btnBuyPack = Utils.castView(view, R.id.btnBuyPack, "field 'btnBuyPack'", Button.class);
    viewBtnBuyPack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClickBuyPack();
      }
    });
    // Plain findViewById, so this field is simply null when the layout lacks the view; nothing
    // throws.
    target.appAccountTermsAndCondition = source.findViewById(R.id.appAccountTermsAndCondition);
    view = source.findViewById(R.id.tvTermsAndConditionTitle);
    target.tvTermsAndConditionTitle = Utils.castView(view, R.id.tvTermsAndConditionTitle, "field 'tvTermsAndConditionTitle'", TextView.class);
    // The listener and its kept reference are set only when the optional title view exists, which
    // is why unbind checks for null before detaching.
    if (view != null) {
      viewTvTermsAndConditionTitle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvTermsAndConditionTitle();
        }
      });
    }
    target.llTermsAndConditionItem = Utils.findOptionalViewAsType(source, R.id.llTermsAndConditionItem, "field 'llTermsAndConditionItem'", LinearLayout.class);
    target.tvTermsAndCondition = Utils.findOptionalViewAsType(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    PackDetailsFragment target = this.target;
    // Clearing the fragment reference first means a repeated call fails here before touching any
    // cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackTitle = null;
    target.tvPackDetails = null;
    target.llOffers = null;
    target.btnGift = null;
    target.btnBuyPack = null;
    target.appAccountTermsAndCondition = null;
    target.tvTermsAndConditionTitle = null;
    target.llTermsAndConditionItem = null;
    target.tvTermsAndCondition = null;

    // Listeners are removed through the kept references, because the fragment's own fields were
    // just set to null.
    viewBtnGift.setOnClickListener(null);
    viewBtnGift = null;
    viewBtnBuyPack.setOnClickListener(null);
    viewBtnBuyPack = null;
    if (viewTvTermsAndConditionTitle != null) {
      viewTvTermsAndConditionTitle.setOnClickListener(null);
      viewTvTermsAndConditionTitle = null;
    }
  }
}
