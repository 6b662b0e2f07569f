package mm.cws.telenor.app.network2;

import android.os.Build;

import h.a0;
import h.c0;
import h.t;
import h.u;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import kotlin.q;

import mm.cws.telenor.app.apiServiceInterfaces.TokenManager;
import mm.cws.telenor.app.utils.EventBusPoster;
import mm.cws.telenor.app.utils.TmLogger;
import mm.cws.telenor.app.utils.UserSession;

public class AuthInterceptor implements u {

    private final String userAgent;

    public AuthInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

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

    private static c0 refreshAndRetry(u.a chain, a0.a newRequestBuilder, boolean retry) throws IOException {
        TokenManager tokenManager = TokenManager.INSTANCE;
        // Get the parent token
        String parentToken = UserSession.INSTANCE.getParentToken();

        // Call the refresh token method
        q refreshPair = tokenManager.refreshToken(parentToken, !retry);

        if (refreshPair == null) {
            TmLogger.logJwt("Refresh Pair is null");
            return null; // Refresh failed
        }

        int statusCode = (Integer) refreshPair.a();     // Access network response status code
        String newToken = (String) refreshPair.b(); // Access refreshed token

        TmLogger.logJwt("Refresh status  " + statusCode);

        if (statusCode == 410) {
            // Session expired, return a 410 Gone response
            c0 originalResponse = chain.c(newRequestBuilder.b());

            if (originalResponse.e() != 410) {
                originalResponse = originalResponse.q()
                        .g(410)
                        .k("GONE")
                        .c();
            }

            // Return the 410 Gone response to indicate session expiration
            return originalResponse;
        } else if (statusCode >= 200 && statusCode < 300 && newToken != null) {
            // Refresh succeeded, proceed with new token
            return chain.c(newRequestBuilder
                    .d("Authorization", "Bearer " + newToken)
                    .b());
        } else if (retry) {
            return refreshAndRetry(chain, newRequestBuilder, false);
        } else {
            // Refresh failed again, mark the response as a generic error
            return chain.c(newRequestBuilder.b()).q()
                    .g(914).k("Something went wrong")
                    .c();
        }

    }

    private String formatTimestamp(int expiry) {
        Date expirationDate = new Date();
        expirationDate.setTime((long) expiry * 1000);

        return DateFormat.getDateTimeInstance().format(expirationDate);
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    @Override
    public c0 intercept(u.a chain) throws IOException {
        a0 originalRequest = chain.request();

        t url = originalRequest.j();
        String path = url.toString();

        String header = originalRequest.c("Authorization");

        // Only untagged requests that already carry an Authorization header take part in token refresh
        TokenType tokenType = originalRequest.i(TokenType.class);
        boolean containsAuth = tokenType != TokenType.ACCESS_TOKEN &&
                tokenType != TokenType.REFRESH_TOKEN &&
                header != null;

        UserSession userSession = UserSession.INSTANCE;

        TmLogger.logJwt(path + "  " + containsAuth + "\n" +
                formatTimestamp(userSession.getParentTokenExpiry()) +" <A|R> "+ formatTimestamp(userSession.getParentRefreshExpiry()));

        TmLogger.logJwt(header != null ? "Authorization header present" : "No Authorization header");

        t newUrl = url.p()
                .b("msisdn", userSession.getParentToken())
                .b("userid", String.valueOf(userSession.getParentUserIdCached()))
                .b("v", "3.28.0")
                .c();

        // Clone the original request and add the User-Agent header
        a0.a newRequestBuilder = originalRequest.h()
                .a("User-Agent", userAgent)
                .a("X-Server-Select", "production")
                .a("Device-Name", getDeviceName())
                .j(newUrl);

        c0 response;

        if (containsAuth && userSession.isRefreshExpiringSoon() && !userSession.isTokenExpiringSoon()) {
            TmLogger.logJwt("Refreshing: " + path);
            response = refreshAndRetry(chain, newRequestBuilder, true);

            TmLogger.logJwt("Refreshed: " + path);

            if (response != null) {
                EventBusPoster.postStatusCode(response.e());
                return response;
            }
        }

        response = chain.c(newRequestBuilder.b());

        boolean containsAuth2 = response.C().c("Authorization") != null;

        TmLogger.logJwt(response.C().j().toString() + "  " +
                response.e() +
                (containsAuth2 ? "" : " NO_AUTH_HEADER")
        );

        if (response.e() == 410 && !userSession.isTokenExpiringSoon() && containsAuth2) {
            TmLogger.logJwt("Response.Refreshing: " + path);

            c0 refreshedResponse = refreshAndRetry(chain, response.C().h(), true);

            TmLogger.logJwt("Response.Refreshed: " + path);

            if (refreshedResponse != null) {
                EventBusPoster.postStatusCode(refreshedResponse.e());
                return refreshedResponse;
            }
        }

        EventBusPoster.postStatusCode(response.e());
        return response;
    }
}
