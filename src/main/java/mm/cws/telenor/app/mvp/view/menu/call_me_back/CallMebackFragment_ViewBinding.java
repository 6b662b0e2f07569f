/*
 * Connects CallMebackFragment to its layout: the constructor finds each view in source, stores it
 * in the matching fragment field, and attaches click listeners that call btnTransferNowClick and
 * tvChooseContact. Both listeners are debounced, so rapid repeat clicks are dropped. unbind nulls
 * the fields, detaches the listeners, and may run only once per binding.
 */
package mm.cws.telenor.app.mvp.view.menu.call_me_back;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class CallMebackFragment_ViewBinding implements Unbinder {
  private CallMebackFragment target;

  private View btnTransferNowView;

  private View tvChooseContactView;

  public CallMebackFragment_ViewBinding(final CallMebackFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent from the layout or the view has another type.
    target.etUserNumber = Utils.findRequiredViewAsType(source, R.id.etUserNumber, "field 'etUserNumber'", EditText.class);
    target.tvAmountDes = Utils.findRequiredViewAsType(source, R.id.tvAmountDes, "field 'tvAmountDes'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is kept for unbind to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnTransferNow, "field 'btnTransferNow' and method 'btnTransferNowClick'");
    target.btnTransferNow = Utils.castView(view, R.id.btnTransferNow, "field 'btnTransferNow'", Button.class);
    btnTransferNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTransferNowClick();
      }
    });
    // Plain findViewById lookups: these two fields stay null if the layout lacks the id.
    target.appBalanceHistory = source.findViewById(R.id.appBalanceHistory);
    // Optional lookups also allow an absent view, leaving the field null instead of throwing.
    target.recyclerViewBalanceTransHistory = Utils.findOptionalViewAsType(source, R.id.recyclerViewBalanceTransHistory, "field 'recyclerViewBalanceTransHistory'", RecyclerView.class);
    target.appHomeBalanceReceipt = source.findViewById(R.id.appHomeBalanceReceipt);
    target.tvTransferBalance = Utils.findOptionalViewAsType(source, R.id.tvTransferBalance, "field 'tvTransferBalance'", TextView.class);
    target.tvServiceCharge = Utils.findOptionalViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvCommercialTax = Utils.findOptionalViewAsType(source, R.id.tvCommercialTax, "field 'tvCommercialTax'", TextView.class);
    target.tvTotal = Utils.findOptionalViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // tvChooseContact has no field here; only its click is bound.
    view= Utils.findRequiredView(source, R.id.tvChooseContact, "method 'tvChooseContact'");
    tvChooseContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChooseContact();
      }
    });
  }

  @Override
  public void unbind() {
    CallMebackFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserNumber = null;
    target.tvAmountDes = null;
    target.btnTransferNow = null;
    target.appBalanceHistory = null;
    target.recyclerViewBalanceTransHistory = null;
    target.appHomeBalanceReceipt = null;
    target.tvTransferBalance = null;
    target.tvServiceCharge = null;
    target.tvCommercialTax = null;
    target.tvTotal = null;

    // Listeners are removed so the views no longer call into the unbound fragment.
    btnTransferNowView.setOnClickListener(null);
    btnTransferNowView = null;

    tvChooseContactView.setOnClickListener(null);
    tvChooseContactView = null;
  }
}
