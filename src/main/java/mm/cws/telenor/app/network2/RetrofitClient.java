/*
 * Caches one Retrofit per base URL, all backed by a single lazily built OkHttp client. That client
 * carries the auth, server-selection and logging interceptors and a disk cache.
 * getOrCreateRetrofit is the only path that builds instances, and the first one built is
 * remembered as the default used by getRetrofit and getClient. reset clears both caches, while the
 * OkHttp client survives for the life of the process.
 */
package mm.cws.telenor.app.network2;

import android.os.Build;

import com.facebook.FacebookSdk;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Built once when the class loads, so it holds the device's SDK level at that point.
     */
    private static final String userAgent = "MyTM/3.28.0/Android/" + Build.VERSION.SDK_INT;

    /**
     * Set by the first getOrCreateRetrofit call after start-up or reset, and never replaced by
     * later URLs.
     */
    private static Retrofit retrofit;

    // One Retrofit per base URL, all on one OkHttp client (one cache directory)
    private static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    private static OkHttpClient client;

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /** The first Retrofit made (used for error-body converters), or the portal one. */
    public static Retrofit getClient() {
        // Before any Retrofit exists, this builds and caches the portal instance, which then also
        // becomes the default.
        return retrofit != null ? retrofit : getOrCreateRetrofit("https://portal.example/api/");
    }

    public static Retrofit getClient(String baseUrl) {
        return getOrCreateRetrofit(baseUrl);
    }

    // Singleton method to initialize Retrofit
    public static synchronized Retrofit getOrCreateRetrofit(String baseUrl) {
        Retrofit forUrl = retrofits.get(baseUrl);
        if (forUrl == null) {
            if (client == null) {
                client = okHttpClient();
            }
            forUrl = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory())
                    .client(client)
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
            retrofits.put(baseUrl, forUrl);
        }
        if (retrofit == null) {
            retrofit = forUrl;
        }
        return forUrl;
    }

    public static GsonConverterFactory gsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    public static OkHttpClient okHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new PrettyJsonLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Messages of this interceptor are discarded
        NetworkLogInterceptor stethoInterceptor = new NetworkLogInterceptor(message -> {
        });

        // Application interceptors run in the order they are added: server selection, auth, body
        // logging, then NetworkLogInterceptor. The body logger therefore sees the headers and
        // query parameters that AuthInterceptor added. StethoInterceptor is a network interceptor
        // and runs after all of them.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(FacebookSdk.getCacheDir(), 10 * 1024 * 1024)) // 10 MB cache
                .addInterceptor(new ApiServerInterceptor())
                .addInterceptor(new AuthInterceptor(userAgent))
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(stethoInterceptor)
                .build();
    }


    public static void reset() {
        // The next getOrCreateRetrofit call rebuilds the instance and makes it the new default.
        retrofit = null; // Force Retrofit to be re-initialized
        retrofits.clear();
    }
}
