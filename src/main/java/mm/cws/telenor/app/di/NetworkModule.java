/*
 * Builds the HTTP stack in layers: provideOkHttpClient makes the base client and provideRetrofit
 * wraps it, while provideInterceptor and addTokenInterceptor derive an authorised client from that
 * base and provideRetrofitWithClient rebinds the base Retrofit to it. Each API service method
 * creates a proxy from whichever Retrofit it receives, so the caller decides whether a service
 * sends the token. Every method builds new objects; nothing is cached here.
 */
package mm.cws.telenor.app.di;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import mm.cws.telenor.app.api.apiservice.GoldenFarmApiService;
import mm.cws.telenor.app.api.apiservice.HomeBalanceApiService;
import mm.cws.telenor.app.api.apiservice.MyTuneApiService;
import mm.cws.telenor.app.card.data.CardApiService;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.network2.ApiServerInterceptor;
import mm.cws.telenor.app.network2.AuthInterceptor;
import mm.cws.telenor.app.star.data.StarApiService;
import mm.cws.telenor.app.tpay.data.TPayApiService;
import mm.cws.telenor.app.utils.ApiResponseCallAdapterFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Networking for the injected services: one OkHttp client with logging, a Gson Retrofit on it, and
 * an authed copy of both whose interceptor adds the Bearer token and fills {lang} in paths that
 * hold it without a @Path parameter.
 */
public class NetworkModule {

    /**
     * Ends with a slash, as Retrofit's baseUrl requires for relative endpoint paths.
     */
    static final String BASE_URL = "https://app-api.example/api/";

    public OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // ApiServerInterceptor is added before logging, so the logged request already carries its
        // changes; BODY level logs full request and response bodies.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ApiServerInterceptor())
                .addInterceptor(logging)
                .build();
    }

    public GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    public Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(new ApiResponseCallAdapterFactory())
                .addConverterFactory(converterFactory)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }

    /** Adds "Authorization: Bearer <access token>" when the call set none, and fills {lang}. */
    public Interceptor provideInterceptor(AppDataManager appDataManager) {
        return chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // A call that sets its own Authorization header keeps it; otherwise the cached session
            // key is read on every request rather than once.
            if (request.header("Authorization") == null) {
                builder.header("Authorization", "Bearer " + appDataManager.getCachedSessionKey());
            }
            HttpUrl url = request.url();
            String path = url.encodedPath();
            // OkHttp percent-encodes the braces of a literal {lang} in a path, so it is matched in
            // that form: /api/%7Blang%7D/home with language "my" becomes /api/my/home.
            if (path.contains("%7Blang%7D")) {
                // Falls back to "en" only when getLanguage returns null.
                String lang = appDataManager.getLanguage() != null ? appDataManager.getLanguage() : "en";
                builder.url(url.newBuilder().encodedPath(path.replace("%7Blang%7D", lang)).build());
            }
            return chain.proceed(builder.build());
        };
    }

    /** The client with the header interceptor, then the token refresh of AuthInterceptor. */
    public OkHttpClient addTokenInterceptor(OkHttpClient okHttpClient, Interceptor headerInterceptor) {
        // newBuilder keeps the base client's interceptors and appends these after
        // ApiServerInterceptor and logging, so the logged request shows neither the added
        // Authorization header nor the filled {lang} path.
        return okHttpClient.newBuilder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(new AuthInterceptor("MyTM/3.28.0/Android/" + Build.VERSION.SDK_INT))
                .build();
    }

    public Retrofit provideRetrofitWithClient(Retrofit retrofit, OkHttpClient okHttpClient) {
        // Keeps the base URL, converter, call adapter and callback executor, swapping only the
        // client.
        return retrofit.newBuilder().client(okHttpClient).build();
    }

    public HomeBalanceApiService provideHomeBalanceApiService(Retrofit retrofit) {
        return retrofit.create(HomeBalanceApiService.class);
    }

    public MyTuneApiService provideMyTuneApiService(Retrofit retrofit) {
        return retrofit.create(MyTuneApiService.class);
    }

    public GoldenFarmApiService provideGoldenFarmApiService(Retrofit retrofit) {
        return retrofit.create(GoldenFarmApiService.class);
    }

    public StarApiService provideStarApiService(Retrofit retrofit) {
        return retrofit.create(StarApiService.class);
    }

    public CardApiService provideCardApiService(Retrofit retrofit) {
        return retrofit.create(CardApiService.class);
    }

    public TPayApiService provideTPayApiService(Retrofit retrofit) {
        return retrofit.create(TPayApiService.class);
    }
}
