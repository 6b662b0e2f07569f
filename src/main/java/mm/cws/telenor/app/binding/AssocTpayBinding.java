/*
 * Holds typed references to the views of the pay layout: a RelativeLayout root with an included
 * app bar, a progress bar and a WebView. inflate builds the view tree and hands its root to bind.
 * bind can also be called on a root inflated elsewhere. Lookups run in order and stop at the first
 * missing id, which is then reported by name in a NullPointerException.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class AssocTpayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private AssocTpayBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssocTpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true it is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_assoc_tpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssocTpayBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the view in the exception if it is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The included app bar gets its own binding as soon as it is found, before the remaining
      // lookups run.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The webView field is looked up under the lowercase id webview. The layout must use that
      // exact spelling, because ids are case-sensitive.
      id = R.id.webview;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout, or a ClassCastException is thrown.
      return new AssocTpayBinding((RelativeLayout) rootView, binding_appBarLayout, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
