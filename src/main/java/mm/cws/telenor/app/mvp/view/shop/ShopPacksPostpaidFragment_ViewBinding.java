/*
 * Binds ShopPacksPostpaidFragment's five category chips, list and chip row, mapping layout ids
 * onto the fragment's own field names: tvPromo fills tvAll and tvOther fills tvSms. Each chip's
 * click goes through a ButterKnife debouncing listener to onButtonClicked with the tapped view.
 * The constructor must finish before the fragment reads these fields. unbind, called once, clears
 * the fields and detaches the listeners through the references kept here.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class ShopPacksPostpaidFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private ShopPacksPostpaidFragment target;

  private View viewTvAll;

  private View viewTvData;

  private View viewTvVoice;

  private View viewTvSms;

  private View viewTvExclusive;

  public ShopPacksPostpaidFragment_ViewBinding(final ShopPacksPostpaidFragment target,
      View source) {
    this.target = target;

    View view;
    // The promo id is looked up but stored in tvAll, so the error text names the fragment's field,
    // not the id.
    view = Utils.findRequiredView(source, R.id.tvPromo, "field 'tvAll' and method 'onButtonClicked'");
    target.tvAll = Utils.castView(view, R.id.tvPromo, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvData, "field 'tvData' and method 'onButtonClicked'");
    target.tvData = Utils.castView(view, R.id.tvData, "field 'tvData'", TextView.class);
    viewTvData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoice, "field 'tvVoice' and method 'onButtonClicked'");
    target.tvVoice = Utils.castView(view, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    viewTvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // The "other" id fills tvSms, which the fragment's click handler sends to its default branch.
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvSms' and method 'onButtonClicked'");
    target.tvSms = Utils.castView(view, R.id.tvOther, "field 'tvSms'", TextView.class);
    viewTvSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExclusive, "field 'tvExclusive' and method 'onButtonClicked'");
    target.tvExclusive = Utils.castView(view, R.id.tvExclusive, "field 'tvExclusive'", TextView.class);
    viewTvExclusive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // Neither of these takes clicks, so no reference is kept for unbind to detach.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llPacksType = Utils.findRequiredViewAsType(source, R.id.llPacksType, "field 'llPacksType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopPacksPostpaidFragment target = this.target;
    // Clearing the target before the fields means a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvData = null;
    target.tvVoice = null;
    target.tvSms = null;
    target.tvExclusive = null;
    target.rvList = null;
    target.llPacksType = null;

    // The chips were required at bind time, so these kept references are non-null and are detached
    // without checks.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvData.setOnClickListener(null);
    viewTvData = null;
    viewTvVoice.setOnClickListener(null);
    viewTvVoice = null;
    viewTvSms.setOnClickListener(null);
    viewTvSms = null;
    viewTvExclusive.setOnClickListener(null);
    viewTvExclusive = null;
  }
}
