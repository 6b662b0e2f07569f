/*
 * Times each call through the OkHttp chain and reports it to a caller-supplied Logger; the request
 * and response are passed on unaltered, and the same response object is returned.
 */
package mm.cws.telenor.app.network2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs one line per request and one per response (method, URL, code, time taken) to the given
 * logger.
 */
public class NetworkLogInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public NetworkLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        // If proceed throws, the exception passes up and no response line is logged.
        Response response = chain.proceed(request);
        // toMillis truncates, so 1,900,000 ns becomes 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
