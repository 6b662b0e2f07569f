package mm.cws.telenor.app.network2;

import android.os.Build;

import com.facebook.FacebookSdk;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import h.h0.a;
import h.x;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static final String userAgent = "MyTM/3.28.0/Android/" + Build.VERSION.SDK_INT;

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    // Singleton method to initialize Retrofit
    public static Retrofit getOrCreateRetrofit(String baseUrl) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory())
                    .client(okHttpClient())
                    .build();
        }
        return retrofit;
    }

    public static GsonConverterFactory gsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    public static x okHttpClient() {
        a loggingInterceptor = new a(new PrettyJsonLogger());
        loggingInterceptor.c(a.a_2.BODY);

        // Messages of this interceptor are discarded
        NetworkLogInterceptor stethoInterceptor = new NetworkLogInterceptor(message -> {
        });

        return new x.b_2()
                .f(30, TimeUnit.SECONDS)
                .h(30, TimeUnit.SECONDS)
                .d(new h.c_2(FacebookSdk.getCacheDir(), 10 * 1024 * 1024)) // 10 MB cache
                .a(new AuthInterceptor(userAgent))
                .b(new StethoInterceptor())
                .a(loggingInterceptor)
                .a(stethoInterceptor)
                .c();
    }


    public static void reset() {
        retrofit = null; // Force Retrofit to be re-initialized
    }
}
