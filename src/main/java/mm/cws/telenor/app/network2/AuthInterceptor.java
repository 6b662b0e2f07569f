/*
 * OkHttp application interceptor that decorates every request with session query parameters and
 * device headers, and handles token refresh. Untagged requests that already carry an Authorization
 * header are refreshed proactively when the session flags call for it. A 410 response is handled
 * reactively the same way. refreshAndRetry asks TokenManager for a new token, retrying once. It
 * either resends the request with the new bearer token or rewrites the outcome as 410 or 914. Each
 * response code returned is posted through EventBusPoster.
 */
package mm.cws.telenor.app.network2;

import android.os.Build;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import kotlin.Pair;

import mm.cws.telenor.app.apiServiceInterfaces.TokenManager;
import mm.cws.telenor.app.utils.EventBusPoster;
import mm.cws.telenor.app.utils.TmLogger;
import mm.cws.telenor.app.utils.UserSession;

public class AuthInterceptor implements Interceptor {

    private final String userAgent;

    public AuthInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Upper-cases only the first character, so "samsung" becomes "Samsung"; null or empty input
     * gives "".
     */
    private String capitalizeFirst(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }

        char c = str.charAt(0);
        if (Character.isUpperCase(c)) {
            return str;
        } else {
            return Character.toUpperCase(c) + str.substring(1);
        }
    }

    /**
     * Returns null only when TokenManager gives no result, which makes the caller fall back to its
     * normal path. The first call passes false as the second refreshToken argument and the single
     * retry passes true. Recursion is therefore at most two levels deep.
     */
    private static Response refreshAndRetry(Interceptor.Chain chain, Request.Builder newRequestBuilder, boolean retry) throws IOException {
        TokenManager tokenManager = TokenManager.INSTANCE;
        // Get the parent token
        String parentToken = UserSession.INSTANCE.getParentToken();

        // Call the refresh token method
        Pair<Integer, String> refreshPair = tokenManager.refreshToken(parentToken, !retry);

        if (refreshPair == null) {
            TmLogger.logJwt("Refresh Pair is null");
            return null; // Refresh failed
        }

        int statusCode = (Integer) refreshPair.getFirst();     // Access network response status code
        String newToken = (String) refreshPair.getSecond(); // Access refreshed token

        TmLogger.logJwt("Refresh status  " + statusCode);

        // Sends the request with its existing headers, then forces the code to 410 so callers see
        // the session as gone.
        if (statusCode == 410) {
            // Session expired, return a 410 Gone response
            Response originalResponse = chain.proceed(newRequestBuilder.build());

            if (originalResponse.code() != 410) {
                originalResponse = originalResponse.newBuilder()
                        .code(410)
                        .message("GONE")
                        .build();
            }

            // Return the 410 Gone response to indicate session expiration
            return originalResponse;
        } else if (statusCode >= 200 && statusCode < 300 && newToken != null) {
            // Refresh succeeded, proceed with new token
            return chain.proceed(newRequestBuilder
                    .header("Authorization", "Bearer " + newToken)
                    .build());
        } else if (retry) {
            // Second and last attempt: retry is false, so a further failure reaches the 914
            // branch.
            return refreshAndRetry(chain, newRequestBuilder, false);
        } else {
            // Refresh failed again, mark the response as a generic error
            return chain.proceed(newRequestBuilder.build()).newBuilder()
                    .code(914).message("Something went wrong")
                    .build();
        }

    }

    /**
     * The expiry is read as seconds since the epoch. It is widened to long before multiplying,
     * because a value such as 1700000000 times 1000 would overflow an int. Output uses the default
     * locale's date-time format.
     */
    private String formatTimestamp(int expiry) {
        Date expirationDate = new Date();
        expirationDate.setTime((long) expiry * 1000);

        return DateFormat.getDateTimeInstance().format(expirationDate);
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. Manufacturer "Google" with model "Pixel 7" gives "Google
        // Pixel 7", while model "Google Pixel" gives "Google Pixel", with no duplicated brand.
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        HttpUrl url = originalRequest.url();
        String path = url.toString();

        String header = originalRequest.header("Authorization");

        // Only untagged requests that already carry an Authorization header take part in token refresh
        TokenType tokenType = originalRequest.tag(TokenType.class);
        // Requests tagged ACCESS_TOKEN or REFRESH_TOKEN are excluded, which keeps the token calls
        // themselves from triggering a refresh.
        boolean containsAuth = tokenType != TokenType.ACCESS_TOKEN &&
                tokenType != TokenType.REFRESH_TOKEN &&
                header != null;

        UserSession userSession = UserSession.INSTANCE;

        TmLogger.logJwt(path + "  " + containsAuth + "\n" +
                formatTimestamp(userSession.getParentTokenExpiry()) +" <A|R> "+ formatTimestamp(userSession.getParentRefreshExpiry()));

        TmLogger.logJwt(header != null ? "Authorization header present" : "No Authorization header");

        // Appended query parameters do not replace existing ones, so a URL that already has msisdn
        // ends up carrying it twice.
        HttpUrl newUrl = url.newBuilder()
                .addQueryParameter("msisdn", userSession.getParentToken())
                .addQueryParameter("userid", String.valueOf(userSession.getParentUserIdCached()))
                .addQueryParameter("v", "3.28.0")
                .build();

        // Clone the original request and add the User-Agent header
        Request.Builder newRequestBuilder = originalRequest.newBuilder()
                .addHeader("User-Agent", userAgent)
                .addHeader("X-Server-Select", "production")
                .addHeader("Device-Name", getDeviceName())
                .url(newUrl);

        Response response;

        // Proactive refresh runs only when isRefreshExpiringSoon is true and isTokenExpiringSoon
        // is false.
        if (containsAuth && userSession.isRefreshExpiringSoon() && !userSession.isTokenExpiringSoon()) {
            TmLogger.logJwt("Refreshing: " + path);
            response = refreshAndRetry(chain, newRequestBuilder, true);

            TmLogger.logJwt("Refreshed: " + path);

            if (response != null) {
                EventBusPoster.postCode(response.code());
                return response;
            }
        }

        response = chain.proceed(newRequestBuilder.build());

        // Checks the request that was actually sent, as returned by the rest of the chain, not the
        // original one.
        boolean containsAuth2 = response.request().header("Authorization") != null;

        TmLogger.logJwt(response.request().url().toString() + "  " +
                response.code() +
                (containsAuth2 ? "" : " NO_AUTH_HEADER")
        );

        if (response.code() == 410 && !userSession.isTokenExpiringSoon() && containsAuth2) {
            TmLogger.logJwt("Response.Refreshing: " + path);

            Response goneResponse = response;
            // peekBody buffers the whole body into a copy, so the live response can be closed
            // before the chain is called again. OkHttp requires that before a second proceed. The
            // buffered 410 stays usable if the refresh returns null.
            response = goneResponse.newBuilder().body(goneResponse.peekBody(Long.MAX_VALUE)).build();
            goneResponse.close();

            // The sent request already carries the added query parameters and headers, so the
            // retry reuses them as they are.
            Response refreshedResponse = refreshAndRetry(chain, response.request().newBuilder(), true);

            TmLogger.logJwt("Response.Refreshed: " + path);

            if (refreshedResponse != null) {
                EventBusPoster.postCode(refreshedResponse.code());
                return refreshedResponse;
            }
        }

        // This is reached when no refresh was attempted or the refresh returned null.
        EventBusPoster.postCode(response.code());
        return response;
    }
}
