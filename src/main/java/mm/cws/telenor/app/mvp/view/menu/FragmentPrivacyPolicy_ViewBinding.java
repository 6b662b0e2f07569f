/*
 * Binds FragmentPrivacyPolicy's WebView and progress bar from its inflated view, and clears both
 * fields again on unbind.
 */
package mm.cws.telenor.app.mvp.view.menu;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentPrivacyPolicy_ViewBinding implements Unbinder {
  private FragmentPrivacyPolicy target;

  public FragmentPrivacyPolicy_ViewBinding(FragmentPrivacyPolicy target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view is of another type.
    target.webViewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.webViewPrivacyPolicy, "field 'webViewPrivacyPolicy'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FragmentPrivacyPolicy target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPrivacyPolicy = null;
    target.progressBar = null;
  }
}
