/*
 * Connects TopUpFragment's fields and click handlers to views in its inflated layout, then undoes
 * this on unbind. The constructor looks up each view by id, casts it to the field's type, and
 * wires four clickable views to fragment methods through debouncing listeners. The clickable views
 * are also kept in this object's fields. That lets unbind detach their listeners after nulling
 * every fragment field. The fragment fields must be non-private for these direct assignments to
 * compile.
 */
package mm.cws.telenor.app.mvp.view.home.topup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class TopUpFragment_ViewBinding implements Unbinder {
  private TopUpFragment target;

  /**
   * Clicked views are held only so unbind can remove their listeners; the last three are bound to
   * no fragment field here.
   */
  private View btnTopUpView;

  private View tvChooseContactView;

  private View btnGetKyoThonView;

  private View btnTransferView;

  public TopUpFragment_ViewBinding(final TopUpFragment target, View source) {
    this.target = target;

    target.etUserNumber = Utils.findRequiredViewAsType(source, R.id.etUserNumber, "field 'etUserNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.llBalanceTransfer = Utils.findRequiredViewAsType(source, R.id.llBalanceTransfer, "field 'llBalanceTransfer'", LinearLayout.class);
    View view;
    // One lookup serves both the btnTopUp field and its click handler; the description string
    // names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnTopUp, "field 'btnTopUp' and method 'btnTopUpClick'");
    target.btnTopUp = Utils.castView(view, R.id.btnTopUp, "field 'btnTopUp'", Button.class);
    btnTopUpView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls btnTopUpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTopUpClick();
      }
    });
    target.llPayOptionsOther = Utils.findRequiredViewAsType(source, R.id.llPayOptionsOther, "field 'llPayOptionsOther'", LinearLayout.class);
    target.rbUseVoucher = Utils.findRequiredViewAsType(source, R.id.rbUseVoucher, "field 'rbUseVoucher'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.llVoucher, "field 'llVoucher'", LinearLayout.class);
    target.llAmountOptions = Utils.findRequiredViewAsType(source, R.id.llAmountOptions, "field 'llAmountOptions'", LinearLayout.class);
    target.llChooseContact = Utils.findRequiredViewAsType(source, R.id.llChooseContact, "field 'llChooseContact'", LinearLayout.class);
    target.tvPhoneNumberText = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberText, "field 'tvPhoneNumberText'", TextView.class);
    target.llPayOptions = Utils.findRequiredViewAsType(source, R.id.llPayOptions, "field 'llPayOptions'", LinearLayout.class);
    target.llOutstanding = Utils.findRequiredViewAsType(source, R.id.llOutstanding, "field 'llOutstanding'", RelativeLayout.class);
    target.tvOustandingText = Utils.findRequiredViewAsType(source, R.id.tvOustandingText, "field 'tvOustandingText'", TextView.class);
    target.tvOustandingAmount = Utils.findRequiredViewAsType(source, R.id.tvOustandingAmount, "field 'tvOustandingAmount'", TextView.class);
    target.llCardsView = Utils.findRequiredViewAsType(source, R.id.llCardsView, "field 'llCardsView'", FragmentContainerView.class);
    // These two are optional: if the layout lacks the id, the field is set to null instead of
    // throwing, so fragment code must check them. The view id rvTpay differs in case from the
    // field name rvTPay.
    target.rlViewKyoThone = Utils.findOptionalViewAsType(source, R.id.rlViewKyoThone, "field 'rlViewKyoThone'", RelativeLayout.class);
    target.rvTPay = Utils.findOptionalViewAsType(source, R.id.rvTpay, "field 'rvTPay'", RecyclerView.class);
    // tvChooseContact is bound only for its click, with no field.
    view = Utils.findRequiredView(source, R.id.tvChooseContact, "method 'tvChooseContact'");
    tvChooseContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvChooseContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetKyoThon, "method 'onGetKyoThonButtonClick'");
    btnGetKyoThonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetKyoThonButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransfer, "method 'btnTransferClick'");
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTransferClick();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment holds no views from this layout afterwards.
    target.etUserNumber = null;
    target.etCode = null;
    target.llBalanceTransfer = null;
    target.btnTopUp = null;
    target.llPayOptionsOther = null;
    target.rbUseVoucher = null;
    target.rbOther = null;
    target.etAmount = null;
    target.llOther = null;
    target.llVoucher = null;
    target.llAmountOptions = null;
    target.llChooseContact = null;
    target.tvPhoneNumberText = null;
    target.llPayOptions = null;
    target.llOutstanding = null;
    target.tvOustandingText = null;
    target.tvOustandingAmount = null;
    target.llCardsView = null;
    target.rlViewKyoThone = null;
    target.rvTPay = null;

    // Listeners are removed so these views no longer call into the fragment.
    btnTopUpView.setOnClickListener(null);
    btnTopUpView = null;
    tvChooseContactView.setOnClickListener(null);
    tvChooseContactView = null;
    btnGetKyoThonView.setOnClickListener(null);
    btnGetKyoThonView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
  }
}
