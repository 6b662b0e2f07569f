/*
 * Binds the fragment's webview and progressBar views into its fields and fails if either view is
 * missing or has the wrong type; unbind sets both fields back to null.
 */
package mm.cws.telenor.app.mvp.view.in_app_browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentCommonInAppWebView_ViewBinding implements Unbinder {
  private FragmentCommonInAppWebView target;

  @UiThread
  public FragmentCommonInAppWebView_ViewBinding(FragmentCommonInAppWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCommonInAppWebView target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
