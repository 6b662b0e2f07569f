package mm.cws.telenor.app;

/**
 * Build constants, as the Android build would generate them. API_SERVER comes from the system
 * property {@code app.api.server} (for example "http://127.0.0.1:8080"): when set, every request
 * to the hosts the code names goes to that server instead (see network2/ApiServerInterceptor).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "mm.cws.telenor.app";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "live";
    public static final int VERSION_CODE = 328;
    public static final String VERSION_NAME = "3.28.0";

    /** Read on each call, so a test can set the property after this class is loaded. */
    public static String apiServer() {
        return System.getProperty("app.api.server");
    }
}
