/*
 * Binds VoicePlaneFragment's recycler view and plan-change view by id from a source view; unbind
 * nulls both fields and the target, so calling unbind twice throws IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class VoicePlaneFragment_ViewBinding implements Unbinder {
  private VoicePlaneFragment target;

  @UiThread
  public VoicePlaneFragment_ViewBinding(VoicePlaneFragment target, View source) {
    this.target = target;

    target.recyclerViewVoicePlan = Utils.findRequiredViewAsType(source, R.id.recyclerViewVoicePlan, "field 'recyclerViewVoicePlan'", RecyclerView.class);
    // appChangePlanForFree is looked up as a plain View, so only its presence is required, not a
    // type.
    target.appChangePlanForFree = Utils.findRequiredView(source, R.id.appChangePlanForFree, "field 'appChangePlanForFree'");
  }

  @Override
  public void unbind() {
    VoicePlaneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewVoicePlan = null;
    target.appChangePlanForFree = null;
  }
}
