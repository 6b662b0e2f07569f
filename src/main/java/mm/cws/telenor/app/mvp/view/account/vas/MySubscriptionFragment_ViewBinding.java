/*
 * Binds MySubscriptionFragment's recycler and empty view, and wires the optional tvViewAvailable
 * click to tvViewAvailableClick. The two fields are required, and the lookup throws when the
 * layout lacks them. The click view is kept in viewAvailableButton only when found, so unbind can
 * detach its listener; a second unbind throws IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.account.vas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class MySubscriptionFragment_ViewBinding implements Unbinder {
  private MySubscriptionFragment target;

  private View viewAvailableButton;

  public MySubscriptionFragment_ViewBinding(MySubscriptionFragment target, View source) {
    this.target = target;

    target.recyclerViewVoicePlan = Utils.findRequiredViewAsType(source, R.id.recyclerViewVoicePlan, "field 'recyclerViewVoicePlan'", RecyclerView.class);
    target.appPacksEmpty = Utils.findRequiredView(source, R.id.appPacksEmpty, "field 'appPacksEmpty'");
    View view;
    view = source.findViewById(R.id.tvViewAvailable);
    if (view != null) {
      viewAvailableButton = view;
      // The debouncing listener collapses rapid repeated taps into a single call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvViewAvailableClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    MySubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewVoicePlan = null;
    target.appPacksEmpty = null;

    if (viewAvailableButton != null) {
      viewAvailableButton.setOnClickListener(null);
      viewAvailableButton = null;
    }
  }
}
