package com.telenor.connect;

import android.content.Context;

import com.telenor.connect.id.IdProvider;

/**
 * Stand-in for the sign-in SDK's entry class (the maker's SDK is not served by any registry). It
 * keeps what the app sets at start-up; the login part adds the calls its screens make.
 */
public final class ConnectSdk {
    private static Context context;
    private static IdProvider idProvider;
    private static boolean useStaging;
    private static boolean confidentialClient;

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
}
