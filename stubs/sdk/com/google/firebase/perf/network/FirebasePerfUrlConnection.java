// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served here).
package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (firebase-perf is not
 * served by the registry). The real instrument() wraps the connection to time it; with no
 * performance monitoring here the connection is handed back unchanged.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object wrappedUrlConnection) {
        return wrappedUrlConnection;
    }
}
