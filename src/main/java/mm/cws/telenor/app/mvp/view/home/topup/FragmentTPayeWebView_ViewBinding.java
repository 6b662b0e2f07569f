package mm.cws.telenor.app.mvp.view.home.topup;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.c.c_2;

import mm.cws.telenor.app.R;

public class FragmentTPayeWebView_ViewBinding implements Unbinder {
  private FragmentTPayeWebView target;

  public FragmentTPayeWebView_ViewBinding(FragmentTPayeWebView target, View source) {
    this.target = target;

    target.webView = c_2.d(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = c_2.d(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void a() {
    FragmentTPayeWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
