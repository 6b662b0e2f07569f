/*
 * Binds the web view fragment's two views from the inflated layout and clears them again. The
 * constructor assigns webView and progressBar, failing if either id is missing, and unbind nulls
 * both.
 */
package mm.cws.telenor.app.mvp.view.home.topup;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentTPayeWebView_ViewBinding implements Unbinder {
  private FragmentTPayeWebView target;

  public FragmentTPayeWebView_ViewBinding(FragmentTPayeWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FragmentTPayeWebView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
