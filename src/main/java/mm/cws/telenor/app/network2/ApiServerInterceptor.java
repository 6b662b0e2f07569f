package mm.cws.telenor.app.network2;

import java.io.IOException;

import mm.cws.telenor.app.BuildConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When BuildConfig.apiServer() (the system property app.api.server) is set, sends every request
 * for one of the code's own hosts (*.example) to that server instead: scheme, host and port are
 * replaced, path and query stay. Without the property, requests go where the code sends them.
 */
public class ApiServerInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = BuildConfig.apiServer();
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl url = request.url();
        if (target == null || !url.host().endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl rewritten = url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(rewritten).build());
    }
}
