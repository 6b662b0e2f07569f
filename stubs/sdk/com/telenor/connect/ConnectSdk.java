// Stand-in for the operator's sign-in SDK (com.telenor.connect), the maker's own library.
package com.telenor.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.telenor.connect.id.IdProvider;

import java.security.SecureRandom;

/**
 * Stand-in for the sign-in SDK's entry class (the maker's SDK is not served by any registry). It
 * keeps what the app sets at start-up and runs the authorization-code flow: authenticate opens
 * the sign-in page (on the host that the system property app.api.server names, else the
 * operator's), which sends the browser back to the app's redirect URI (manifest meta-data
 * com.telenor.connect.REDIRECT_URI) with ?code=..&state=..; the app checks that redirect with
 * hasValidRedirectUrlCall and takes the code with getAuthorizationCode.
 */
public final class ConnectSdk {
    private static Context context;
    private static IdProvider idProvider;
    private static boolean useStaging;
    private static boolean confidentialClient;
    /** The state of the authorization started last; a redirect must carry it back. */
    private static String pendingState;

    static final String REDIRECT_URI_KEY = "com.telenor.connect.REDIRECT_URI";
    private static final String SIGN_IN_HOST = "https://connect.example/api/";

    private ConnectSdk() {
    }

    public static synchronized void sdkInitialize(Context applicationContext, IdProvider provider,
            boolean staging, boolean confidential) {
        context = applicationContext;
        idProvider = provider;
        useStaging = staging;
        confidentialClient = confidential;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static IdProvider getIdProvider() {
        return idProvider;
    }

    public static boolean useStaging() {
        return useStaging;
    }

    /** The redirect URI the app declares in its manifest. */
    public static String getRedirectUri() {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(REDIRECT_URI_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the sign-in page for the given scopes (space separated). */
    public static synchronized void authenticate(Activity activity, String scopeTokens) {
        if (!isInitialized()) throw new IllegalStateException("ConnectSdk.sdkInitialize was not called");
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder state = new StringBuilder();
        for (byte b : bytes) state.append(String.format("%02x", b));
        pendingState = state.toString();
        String server = System.getProperty("app.api.server");
        String base = server == null || server.isEmpty() ? SIGN_IN_HOST : server + "/api/";
        Uri uri = Uri.parse(base + "oauth/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", context.getPackageName())
                .appendQueryParameter("redirect_uri", getRedirectUri())
                .appendQueryParameter("scope", scopeTokens == null ? "" : scopeTokens)
                .appendQueryParameter("state", pendingState)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * True when intent is the redirect of the authorization started last: it opens the redirect
     * URI and carries a code and the state that authenticate sent.
     */
    public static synchronized boolean hasValidRedirectUrlCall(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String redirectUri = getRedirectUri();
        if (data == null || redirectUri == null || !data.toString().startsWith(redirectUri)) return false;
        String code = data.getQueryParameter("code");
        String state = data.getQueryParameter("state");
        return code != null && !code.isEmpty() && pendingState != null && pendingState.equals(state);
    }

    /** The authorization code of a valid redirect (the state is used up), else null. */
    public static synchronized String getAuthorizationCode(Intent intent) {
        if (!hasValidRedirectUrlCall(intent)) return null;
        pendingState = null;
        return intent.getData().getQueryParameter("code");
    }

    /** Signs out of the SDK: an authorization in progress is dropped. */
    public static synchronized void logout() {
        pendingState = null;
    }
}
