/*
 * Binds the views of an AllBalancesFragment layout to the fragment's fields and wires four click
 * handlers, then clears all of them again in unbind. The constructor searches the given root view.
 * Required lookups throw if the view is missing or has the wrong type. Optional lookups and plain
 * findViewById leave the field null instead. Each view that gets a listener is also kept in a
 * field of this class so unbind can detach it, and every click goes through
 * DebouncingOnClickListener to the fragment method of the same name. unbind can succeed only once.
 */
package mm.cws.telenor.app.mvp.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class AllBalancesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards is how a second unbind call is detected.
   */
  private AllBalancesFragment target;

  /**
   * These views are kept only so unbind can remove their listeners. The three optional ones stay
   * null when their id is absent from the root.
   */
  private View btnTopUpView;
  private View imgQrScanView;
  private View tvViewBalanceHistoryView;
  private View tvBuyPacksView;

  public AllBalancesFragment_ViewBinding(final AllBalancesFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view is not the
    // given class, and the field name in quotes appears in that message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llAllBalancesMain = Utils.findRequiredViewAsType(source, R.id.llAllBalancesMain, "field 'llAllBalancesMain'", LinearLayout.class);
    target.llBalanceView = Utils.findRequiredViewAsType(source, R.id.llBalanceView, "field 'llBalanceView'", LinearLayout.class);
    target.tvBalanceText = Utils.findRequiredViewAsType(source, R.id.tvBalanceText, "field 'tvBalanceText'", TextView.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    // btnTopUp is required, so btnTopUpView is always non-null once the constructor returns.
    // unbind depends on this when it detaches the listener without a null check.
    view = Utils.findRequiredView(source, R.id.btnTopUp, "field 'btnTopUp'");
    target.btnTopUp = Utils.castView(view, R.id.btnTopUp, "field 'btnTopUp'", Button.class);
    btnTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTopUp();
      }
    });
    // From here on, lookups are optional: a missing view leaves its fragment field null, so
    // fragment code must null-check these fields before using them.
    target.appAllBalanceNoPacks = source.findViewById(R.id.appAllBalanceNoPacks);
    target.recyclerViewPackList = Utils.findOptionalViewAsType(source, R.id.recyclerViewPackList, "field 'recyclerViewPackList'", RecyclerView.class);
    target.llBalanceViewShareValue = Utils.findOptionalViewAsType(source, R.id.llBalanceViewShareValue, "field 'llBalanceViewShareValue'", LinearLayout.class);
    target.tvBalanceAmountShareValue = Utils.findOptionalViewAsType(source, R.id.tvBalanceAmountShareValue, "field 'tvBalanceAmountShareValue'", TextView.class);
    target.tvCurrencyShareValue = Utils.findOptionalViewAsType(source, R.id.tvCurrencyShareValue, "field 'tvCurrencyShareValue'", TextView.class);
    target.viewDividerCreditLimit = source.findViewById(R.id.viewDividerCreditLimit);
    // The listener is attached and the view remembered only when the view exists. Otherwise
    // imgQrScanView stays null, which is why unbind checks it.
    view = source.findViewById(R.id.imgQrScan);
    if (view != null) {
      imgQrScanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgQrScan();
        }
      });
    }
    view = source.findViewById(R.id.tvViewBalanceHistory);
    if (view != null) {
      tvViewBalanceHistoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvViewBalanceHistory();
        }
      });
    }
    view = source.findViewById(R.id.tvBuyPacks);
    if (view != null) {
      tvBuyPacksView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvBuyPacks();
        }
      });
    }
  }

  @Override
  public void unbind() {
    AllBalancesFragment target = this.target;
    // A second unbind fails fast here rather than nulling fields on a fragment that may already
    // hold new bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets its target before clearing fields, so nothing here keeps the fragment
    // reachable after unbind.
    this.target = null;

    target.scrollView = null;
    target.llAllBalancesMain = null;
    target.llBalanceView = null;
    target.tvBalanceText = null;
    target.tvBalanceAmount = null;
    target.tvCurrency = null;
    target.btnTopUp = null;
    target.appAllBalanceNoPacks = null;
    target.recyclerViewPackList = null;
    target.llBalanceViewShareValue = null;
    target.tvBalanceAmountShareValue = null;
    target.tvCurrencyShareValue = null;
    target.viewDividerCreditLimit = null;

    // Removing listeners drops the anonymous classes' references to the fragment, so views that
    // outlive it do not hold it.
    btnTopUpView.setOnClickListener(null);
    btnTopUpView = null;
    if (imgQrScanView != null) {
      imgQrScanView.setOnClickListener(null);
      imgQrScanView = null;
    }
    if (tvViewBalanceHistoryView != null) {
      tvViewBalanceHistoryView.setOnClickListener(null);
      tvViewBalanceHistoryView = null;
    }
    if (tvBuyPacksView != null) {
      tvBuyPacksView.setOnClickListener(null);
      tvBuyPacksView = null;
    }
  }
}
