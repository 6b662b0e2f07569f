package mm.cws.telenor.app.mvp.view.home.topup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.net.URISyntaxException;
import java.net.URLDecoder;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.JavascriptBridge;

public class FragmentTPayeWebView extends BaseDashboardFragment {

    /**
     * Prefix of the page the payment flow ends on; onPageFinished matches it as a substring of
     * each finished URL, query string included.
     */
    private final String statusUrl = "https://app.example/api/v1/tpay-status?";
    /**
     * Both views are assigned by FragmentTPayeWebView_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    // Buckets the balance into the ranges reported to analytics.
    private String priceRangeLabel(Double balanceBeforeTopUp) {
        // Each branch tests an upper bound, so the first bucket that fits wins: 1500 fails the <
        // 500 and < 1000 tests and returns "Less than 2000", while 10000 falls through to the last
        // case. The Double is unboxed here, so both callers pass it only after a null check.
        if (balanceBeforeTopUp < 500)
            return "Less than 500";
        else if (balanceBeforeTopUp < 1000)
            return "Less than 1000";
        else if (balanceBeforeTopUp < 2000)
            return "Less than 2000";
        else if (balanceBeforeTopUp < 3000)
            return "Less than 3000";
        else if (balanceBeforeTopUp < 4000)
            return "Less than 4000";
        else if (balanceBeforeTopUp < 5000)
            return "Less than 5000";
        else if (balanceBeforeTopUp < 6000)
            return "Less than 6000";
        else if (balanceBeforeTopUp < 7000)
            return "Less than 7000";
        else if (balanceBeforeTopUp < 10000)
            return "Less than 10000";
        else
            return "10000 and above";
    }

    private void setupWebView(String url) {
        progressBar
                .getProgressDrawable()
                .setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        // Remote debugging of WebView contents is switched on only for debuggable builds on KitKat
        // or later, where this static method exists.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The payment page needs JavaScript and DOM storage; overview mode with a wide viewport
        // scales the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        final JavascriptBridge javascriptBridge = new JavascriptBridge(getActivity());
        // Page scripts reach the bridge object under the name pwJs.
        webView.addJavascriptInterface(javascriptBridge, "pwJs");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback can arrive after the fragment is detached; returning early avoids
                // inflating a dialog with no host.
                if (!isAdded() || getView() == null)
                    return;

                AppLogger.logTagged("onPageFinished", url);
                // The payment page ends on the status URL, which carries the result in its query.
                if (url.contains(statusUrl) && url.contains("status")) {
                    webView.stopLoading();
                    try {
                        // The whole URL is decoded before parsing so an encoded query still yields
                        // its parameters, e.g. a query of status=success&transactionMessage=Done
                        // gives status "success".
                        Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                        String status = uri.getQueryParameter("status");
                        // An empty or absent status shows no dialog and sends no event.
                        if (!TextUtils.isEmpty(status)) {
                            AppLogger.logTagged("tpay-status", status);
                            // The match ignores case, so SUCCESS also counts; any other non-empty
                            // value is handled as a failure.
                            if (status.toLowerCase().equals("success")) {
                                trackTopUpSuccess();
                                dataManager.resetAllSavedData();
                                // The page's transactionMessage is shown when present, otherwise a
                                // fixed text.
                                if (url.contains("transactionMessage") && uri.getQueryParameter("transactionMessage") != null)
                                    showResultDialog("Successful Payment", uri.getQueryParameter("transactionMessage"));
                                else
                                    showResultDialog("Successful Payment", "Payment was successful.");
                            } else {
                                trackTopUpFailure();
                                if (url.contains("transactionMessage") && uri.getQueryParameter("transactionMessage") != null)
                                    showResultDialog("Payment Failed", uri.getQueryParameter("transactionMessage"));
                                else
                                    showResultDialog("Payment Failed", "Payment was not successful.");
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception while decoding, tracking or building the dialog is only
                        // printed, and no result dialog appears in that case.
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap inputFavicon) {
                super.onPageStarted(view, url, inputFavicon);
                AppLogger.logTagged("onPageStarted", url);
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                AppLogger.logTagged("shouldOverrideUrlLoading", url);
                if (url.startsWith("intent://")) {
                    shouldOverrideUrlLoading(view, url);
                    return true;
                } else if (url.contains("ongo://pay?") || url.contains("cb://pay?")) {
                    webView.stopLoading();
                    AppUtils.openDeepLink(view.getContext(), url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Runs directly on older API levels and via the request overload; a malformed
                // intent URL is only printed but still reported as handled.
                if (url.startsWith("intent://")) {
                    try {
                        AppUtils.openIntentUrl(view.getContext(), url);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("ongo://pay?") || url.contains("cb://pay?")) {
                    webView.stopLoading();
                    AppUtils.openDeepLink(view.getContext(), url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                try {
                    // The bar stays visible until the page reports 100 percent; any exception from
                    // updating it is ignored.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                } catch (Exception ignored) {
                }
            }
        });

        // The cache, including disk files, and the back history are wiped before loading, so each
        // session starts without earlier pages.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(url);
    }

    private void trackTopUpFailure() {
        // Stays null when no home balance is cached, and the event then carries an empty
        // Balance_before_top_up.
        Double balanceBeforeTopUp = null;
        Bundle params = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null)
            params.putInt("user_id", dataManager.getCachedUserId());
        if (dataManager != null && dataManager.getHomeBalance() != null)
            balanceBeforeTopUp = dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getValue();
        params.putString("Action", "Other");
        params.putString("Balance_before_top_up", balanceBeforeTopUp != null ? priceRangeLabel(balanceBeforeTopUp) : "");
        AnalyticsTracker.trackEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Top_Up_Failed");
    }

    private void trackTopUpSuccess() {
        Double balanceBeforeTopUp = null;
        if (dataManager != null && dataManager.getHomeBalance() != null)
            balanceBeforeTopUp = dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getValue();
        // Non-digits are stripped before parsing, e.g. "1,000 Ks" becomes 1000 for
        // Top_Up_Denomination.
        String amount = getArguments().getString("amount");
        amount = amount.replaceAll("[^0-9]", "");
        Bundle params = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null)
            params.putInt("user_id", dataManager.getCachedUserId());
        params.putString("Action", "Other");
        params.putString("Balance_before_top_up", balanceBeforeTopUp != null ? priceRangeLabel(balanceBeforeTopUp) : "");
        params.putLong("Top_Up_Denomination", Long.valueOf(amount));
        AnalyticsTracker.trackEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Top_Up_Success");
    }

    /**
     * The dialog is not cancelable, so only the close icon or the OK button dismiss it, and each
     * of them also hides the progress dialog.
     */
    public void showResultDialog(String title, String description) {
        @SuppressLint("InflateParams") View layout = getLayoutInflater().inflate(R.layout.dialog_layout_balance_trans_res,
                null, false);
        ImageView imgDismissDialog = layout.findViewById(R.id.imgDismissDialog);
        TextView tvDescription = layout.findViewById(R.id.tvDescription);
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvDescription.setText(description);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(layout)
                .setCancelable(false)
                .show();
        imgDismissDialog.setOnClickListener(view -> {
            alertDialog.dismiss();
            hideProgressDialog();
        });
        layout.findViewById(R.id.btnOK).setOnClickListener(view -> {
            alertDialog.dismiss();
            hideProgressDialog();
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a non-empty url argument the WebView is never set up and stays blank.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("url")))
            setupWebView(getArguments().getString("url"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the subtitle and the toolbar controls held by the base fragment.
        setSubtitle(getActivity().getResources().getString(R.string.tpay));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_app_browser;
    }

}
