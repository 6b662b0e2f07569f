/*
 * Hosts an insurance flow in a WebView and reports when the page reaches one of two result
 * addresses. onActivityCreated creates the presenter and reads the start, success and failure URLs
 * from the arguments. Only when all three are non-empty does it configure and load the WebView.
 * After each history update the page is asked for location.href, and an exact match with the
 * success or failure URL goes to the presenter's updateStatus. Links to other hosts are handed to
 * AppUtils.openUrl, a top-up address opens TopUpFragment, and file pickers run through
 * startActivityForResult with request code 100 back into onActivityResult.
 */
package mm.cws.telenor.app.mvp.view.in_app_browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Arrays;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.presenter.home.cbinsurance.CBInsuranceWebViewPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.JavascriptBridge;

/**
 * Implements InAppBrowserView so the presenter can attach to this fragment as its view.
 */
public class FragmentCBInsuranceWebView extends BaseDashboardFragment implements InAppBrowserView {

    /**
     * Filled in by FragmentCBInsuranceWebView_ViewBinding and set back to null on unbind, so it is
     * only usable between binding and unbinding.
     */
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private ValueCallback<Uri> fileCallback;
    /**
     * Holds the WebView's pending upload callback from onShowFileChooser until onActivityResult
     * delivers the picked URIs. It is then cleared so each callback is answered once.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Matched exactly against the page's location.href once quotes are stripped. Its host, like
     * failedUrl's, is also allowed to load inside the WebView.
     */
    private String successUrl;
    private String failedUrl;

    private boolean resumed = false;

    private CBInsuranceWebViewPresenter presenter;

    /**
     * Must run after the views are bound and after successUrl and failedUrl are set, because the
     * link filter below parses both of them on every navigation.
     */
    private void setupWebView(String url) {
        progressBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        // Remote debugging of page contents is turned on only when the app itself is built
        // debuggable, and only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);

        // Exposes a JavascriptBridge to the page's scripts as the global object pwJs.
        webView.addJavascriptInterface(new JavascriptBridge(getActivity()), "pwJs");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                AppLogger.logTagged("webview-shouldOverrideUrlLoading", view.getUrl());
                Uri link = request.getUrl();
                if (("http".equals(link.getScheme()) || "https".equals(link.getScheme())) && !Arrays.asList(Uri.parse(url).getHost(),
                        Uri.parse(successUrl).getHost(), Uri.parse(failedUrl).getHost(), "portal.example").contains(link.getHost())) {
                    AppUtils.openUrl(getActivity(), link.toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLogger.logTagged("webview-onPageStarted", url);

                // The url here is the page being started, not the start URL. The WebView steps
                // back off the top-up page, and TopUpFragment is added over this screen on the
                // back stack so Back returns to the insurance page.
                if (url.contains("https://portal.example/topup")) {
                    webView.goBack();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction tran = fm.beginTransaction();
                    tran.add(R.id.container, TopUpFragment.newInstance(), "TopUpFragment");
                    tran.addToBackStack(null);
                    tran.commit();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLogger.logTagged("webview-onPageFinished", url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                AppLogger.logTagged("webview-doUpdateVisitedHistory", url);

                // The page is asked for its current address instead of using the url argument. The
                // answer arrives asynchronously, and not at all on API levels below 19.
                evaluateJavascript("location.href", html -> {
                    checkVisitedUrl(html);
                });
            }

            private void checkVisitedUrl(String url) {
                // the script result arrives as a quoted string literal
                url = url.replaceAll("\"", "");

                if (url.equals(successUrl) || url.equals(failedUrl)) {
                    AppLogger.logTagged("webview-doUpdateVisitedHistory-url", "Match");

                    presenter.updateStatus(url);
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier chooser request that was never answered is resolved with null before
                // it is replaced, so the WebView is not left waiting on it.
                if (FragmentCBInsuranceWebView.this.filePathCallback != null) {
                    FragmentCBInsuranceWebView.this.filePathCallback.onReceiveValue(null);
                    FragmentCBInsuranceWebView.this.filePathCallback = null;
                }
                FragmentCBInsuranceWebView.this.filePathCallback = filePathCallback;
                Intent fileChooserIntent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the value onActivityResult checks before it hands the
                    // result to filePathCallback.
                    startActivityForResult(fileChooserIntent, 100);
                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing the callback tells the WebView that no
                    // chooser was shown.
                    FragmentCBInsuranceWebView.this.filePathCallback = null;
                    Toast.makeText(getActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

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

        // Passing true also deletes cached disk files. Clearing history before the load means
        // goBack cannot reach pages from an earlier session.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(url);
    }

    /**
     * The bundle is expected to carry "url", "success_url" and "failed_url". If any of them is
     * missing or empty, onActivityCreated loads nothing.
     */
    public static FragmentCBInsuranceWebView newInstance(Bundle arg) {
        FragmentCBInsuranceWebView fragment = new FragmentCBInsuranceWebView();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Runs the script only while webView is bound and on API 19 or later. Otherwise the callback
     * is never invoked, and any exception is swallowed.
     */
    private void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        try {
            if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, resultCallback);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before setupWebView runs, because checkVisitedUrl calls
        // presenter.updateStatus.
        presenter = new CBInsuranceWebViewPresenter(dataManager);
        presenter.attachView(this);

        if (getArguments() != null
                && !TextUtils.isEmpty(getArguments().getString("url"))
                && !TextUtils.isEmpty(getArguments().getString("success_url"))
                && !TextUtils.isEmpty(getArguments().getString("failed_url"))) {

            // Both result URLs are stored before setupWebView, because the link filter there
            // parses them.
            successUrl = getArguments().getString("success_url");
            failedUrl = getArguments().getString("failed_url");

            setupWebView(getArguments().getString("url"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != 100) return;

            if (filePathCallback == null) return;

            // parseResult turns the result code and intent into the chosen URIs, or null when the
            // picker was cancelled. The callback is cleared after it has been answered.
            Uri[] callbackUri = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            filePathCallback.onReceiveValue(callbackUri);
            filePathCallback = null;
        } else {
            if (requestCode != 1) {
                Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
                return;
            }

            if (fileCallback == null) return;

            // Stays null when the activity was cancelled or returned no intent.
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as FragmentCommonInAppWebView, so both expect the webview and
        // progressBar ids.
        return R.layout.fragment_in_app_browser;
    }
}
