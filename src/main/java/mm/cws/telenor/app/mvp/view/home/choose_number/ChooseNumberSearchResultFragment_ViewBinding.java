/*
 * Connects the fragment's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view by id and assigns it to the fragment, and it throws if a
 * view is missing or has the wrong type. The three clickable texts get DebouncingOnClickListener
 * wrappers that call the fragment's handlers from doClick. Those three views are kept so unbind
 * can clear their listeners; unbind also nulls the fragment's view fields and may run only once.
 */
package mm.cws.telenor.app.mvp.view.home.choose_number;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class ChooseNumberSearchResultFragment_ViewBinding implements Unbinder {
  private ChooseNumberSearchResultFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View viewReserve;

  private View viewStoreLocation;

  private View viewTermsAndCondition;

  @UiThread
  public ChooseNumberSearchResultFragment_ViewBinding(final ChooseNumberSearchResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tvSelectedNumber, "field 'tvSelectedNumber'", TextView.class);
    target.tvSelectedNumberPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectedNumberPrice, "field 'tvSelectedNumberPrice'", TextView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // same view also needs a listener. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tvReserve, "field 'tvReserve' and method 'tvReserveClick'");
    target.tvReserve = Utils.castView(view, R.id.tvReserve, "field 'tvReserve'", TextView.class);
    viewReserve = view;
    // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
    // quick double tap on reserve opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvReserveClick();
      }
    });
    target.tvFoundNumberCount = Utils.findRequiredViewAsType(source, R.id.tvFoundNumberCount, "field 'tvFoundNumberCount'", TextView.class);
    target.tvReservationMsg = Utils.findRequiredViewAsType(source, R.id.tvReservationMsg, "field 'tvReservationMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStoreLocationTxt, "field 'tvStoreLocationTxt' and method 'tvStoreLocationTxtClick'");
    target.tvStoreLocationTxt = Utils.castView(view, R.id.tvStoreLocationTxt, "field 'tvStoreLocationTxt'", TextView.class);
    viewStoreLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvStoreLocationTxtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermsAndConditionTxt, "field 'tvTermsAndConditionTxt' and method 'tvTermsAndConditionTxtClick'");
    target.tvTermsAndConditionTxt = Utils.castView(view, R.id.tvTermsAndConditionTxt, "field 'tvTermsAndConditionTxt'", TextView.class);
    viewTermsAndCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTermsAndConditionTxtClick();
      }
    });
    target.llNumberFoundList = Utils.findRequiredViewAsType(source, R.id.llNumberFoundList, "field 'llNumberFoundList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseNumberSearchResultFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tvSelectedNumber = null;
    target.tvSelectedNumberPrice = null;
    target.tvReserve = null;
    target.tvFoundNumberCount = null;
    target.tvReservationMsg = null;
    target.tvStoreLocationTxt = null;
    target.tvTermsAndConditionTxt = null;
    target.llNumberFoundList = null;

    // Clearing the listeners stops these views from holding the fragment through the anonymous
    // listeners.
    viewReserve.setOnClickListener(null);
    viewReserve = null;
    viewStoreLocation.setOnClickListener(null);
    viewStoreLocation = null;
    viewTermsAndCondition.setOnClickListener(null);
    viewTermsAndCondition = null;
  }
}
