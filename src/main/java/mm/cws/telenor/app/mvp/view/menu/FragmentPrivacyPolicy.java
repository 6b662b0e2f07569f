/*
 * Shows a privacy policy, passed in as the "tandc" HTML string argument, inside a WebView, with a
 * progress bar that follows page loading. newInstance stores the caller's bundle as the arguments.
 * onActivityCreated renders the page only when that string is non-empty, so a fragment built
 * without it stays blank. loadPrivacyPolicy sets up the WebView clients before handing over the
 * HTML: one client logs page start and finish, and the chrome client drives the bar until progress
 * reaches 100. It reads both bound views, so it relies on the binding having run first.
 */
package mm.cws.telenor.app.mvp.view.menu;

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

import butterknife.BindView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;

public class FragmentPrivacyPolicy extends BaseDashboardFragment {

    @BindView(R.id.webViewPrivacyPolicy)
    WebView webViewPrivacyPolicy;

    @BindView(R.id.progressBar) ProgressBar progressBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both checks must pass. A missing key, a null value or "" leaves the WebView unloaded and
        // the progress bar in its layout state.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("tandc")))
            loadPrivacyPolicy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privacy_policy;
    }

    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getResources().getString(R.string.privacy_policy));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }


    private void loadPrivacyPolicy() {
        progressBar.getProgressDrawable().setColorFilter(
                Color.BLUE, PorterDuff.Mode.SRC_IN);
        // Remote WebView debugging is turned on only for debuggable builds, and only from API 19,
        // where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= 19
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);
        webViewPrivacyPolicy.getSettings().setJavaScriptEnabled(true);

        webViewPrivacyPolicy.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                AppLogger.logTagged("onPageFinished", url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                AppLogger.logTagged("onPageStarted", url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // Deferring to super leaves link handling to the WebView itself rather than
                // handing the URL elsewhere.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webViewPrivacyPolicy.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // At 100 the bar is hidden; any lower value, say 40, shows it and sets it to
                    // 40. Exceptions raised while updating the bar are caught and dropped.
                    if (newProgress == 100)
                        progressBar.setVisibility(View.GONE);
                    else
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } catch (Exception ex) {
                }
            }


        });

        // With a null base URL, relative links in the HTML resolve against about:blank. The string
        // is read from the arguments again, and onActivityCreated has already checked it.
        webViewPrivacyPolicy.loadDataWithBaseURL(null, getArguments().getString("tandc"), "text/html", "UTF-8", null);


    }

    public static FragmentPrivacyPolicy newInstance(Bundle bundle) {
        FragmentPrivacyPolicy fragment = new FragmentPrivacyPolicy();
        // The caller's bundle becomes the arguments as given, so it must already hold "tandc". A
        // null bundle leaves the page unloaded.
        Bundle args = bundle;
        fragment.setArguments(args);
        return fragment;
    }

}
