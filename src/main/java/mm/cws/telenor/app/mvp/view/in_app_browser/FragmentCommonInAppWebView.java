package mm.cws.telenor.app.mvp.view.in_app_browser;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import java.net.URISyntaxException;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.JavascriptBridge;

public class FragmentCommonInAppWebView extends BaseDashboardFragment {
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private void setupWebView(String url) {
        progressBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Unlike the insurance screen, pinch zoom is enabled here, and file and content access
        // settings are left at their defaults.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.addJavascriptInterface(new JavascriptBridge(getActivity()), "pwJs");

        webView.setWebViewClient(new WebViewClient() {

            // This is the older String overload. The WebResourceRequest overload also calls it for
            // intent links, so intent handling lives in this one place.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                // If the intent URI cannot be parsed, the error is only printed. True is still
                // returned, so the WebView never tries to load the intent scheme itself.
                if (url1.startsWith("intent://")) {
                    try {
                        AppUtils.openIntentUri(view.getContext(), url1);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    return true;
                } else if (url1.contains("ongo://pay?") || url1.contains("cb://pay?")) {
                    // Stops the current load before handing the URL to the payment app.
                    webView.stopLoading();
                    AppUtils.openPaymentApp(view.getContext(), url1);

                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url1);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                AppLogger.logTagged("shouldOverrideUrlLoading", url);

                if (url.startsWith("intent://")) {
                    // The String overload's return value is ignored, because intent links are
                    // always reported as handled.
                    shouldOverrideUrlLoading(view, url);

                    return true;
                } else if (url.contains("ongo://pay?") || url.contains("cb://pay?")) {
                    webView.stopLoading();
                    AppUtils.openPaymentApp(view.getContext(), url);

                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLogger.logTagged("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLogger.logTagged("onPageFinished", url);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // At 100 the bar is hidden, and any lower value shows it again. Exceptions
                    // thrown while updating the bar are ignored.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                } catch (Exception ex) {
                }
            }

        });

        // Passing true also deletes cached disk files. Clearing history before the load means Back
        // cannot reach pages from an earlier session.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(url);
    }

    /**
     * The bundle may carry "url" to load and "title" to show as the subtitle. Each key is checked
     * separately.
     */
    public static FragmentCommonInAppWebView newInstance(Bundle arg) {
        FragmentCommonInAppWebView fragment = new FragmentCommonInAppWebView();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_app_browser;
    }

    /**
     * Turns on the progress, button, refresh and FAB controls inherited from the base dashboard
     * fragment. It runs again in onResume so they are restored when the fragment returns.
     */
    private void configureUi() {
        setProgressVisible(true);
        setButtonEnabled(true);
        setRefreshing(true);
        setFabVisible(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configureUi();

        // With no url nothing is loaded, but a title can still be set on its own.
        if (getArguments() != null
                && !TextUtils.isEmpty(getArguments().getString("url"))) {

            setupWebView(getArguments().getString("url"));
        }
        if (getArguments() != null
                && !TextUtils.isEmpty(getArguments().getString("title"))) {
            setSubtitle(getArguments().getString("title"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        configureUi();
    }
}
