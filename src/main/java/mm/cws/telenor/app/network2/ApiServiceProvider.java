/*
 * Builds typed Retrofit API services that all point at one base URL, delegating creation and
 * caching of the Retrofit instance to RetrofitClient. Each factory call asks RetrofitClient for
 * the Retrofit tied to BASE_URL and calls create on it, so all services share one Retrofit and one
 * OkHttp client. The login service is also handed to TokenManager before it is returned. reset
 * drops the cached Retrofit instances so later factory calls rebuild them.
 */
package mm.cws.telenor.app.network2;

import mm.cws.telenor.app.apiServiceInterfaces.AccountApiService;
import mm.cws.telenor.app.apiServiceInterfaces.AuthService;
import mm.cws.telenor.app.apiServiceInterfaces.GamificationService;
import mm.cws.telenor.app.apiServiceInterfaces.HomeApiService;
import mm.cws.telenor.app.apiServiceInterfaces.LoginApiService;
import mm.cws.telenor.app.apiServiceInterfaces.LoyaltyApiService;
import mm.cws.telenor.app.apiServiceInterfaces.MenuApiService;
import mm.cws.telenor.app.apiServiceInterfaces.RegisteredSimService;
import mm.cws.telenor.app.apiServiceInterfaces.ShopApiService;
import mm.cws.telenor.app.apiServiceInterfaces.SimRegService;
import mm.cws.telenor.app.apiServiceInterfaces.TokenManager;

public class ApiServiceProvider {
    /**
     * Every factory passes this same URL, so they all hit one cache entry in RetrofitClient.
     */
    private static final String BASE_URL = "https://portal.example/api/";

    public static AccountApiService createAccountApi() {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(AccountApiService.class);
    }

    public static AuthService createAuthService(Integer parentUserId, String parentToken) {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(AuthService.class);
    }

    public static GamificationService createGamificationService(Integer parentUserId, String parentToken) {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(GamificationService.class);
    }

    public static HomeApiService createHomeApiService(Integer parentUserId, String parentToken) {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(HomeApiService.class);
    }

    public static LoginApiService createLoginApiService() {
        // The new service is registered with the TokenManager singleton, and the caller gets back
        // whatever TokenManager then reports as its login service.
        LoginApiService service = RetrofitClient.getOrCreateRetrofit(BASE_URL).create(LoginApiService.class);
        TokenManager tokenManager = TokenManager.INSTANCE;
        tokenManager.setApiService(service);
        return tokenManager.getLoginApiService();
    }

    public static LoyaltyApiService createLoyaltyApiService(Integer parentUserId, String parentToken) {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(LoyaltyApiService.class);
    }

    public static MenuApiService createMenuApiService(Integer parentUserId, String parentToken) {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(MenuApiService.class);
    }

    public static ShopApiService createShopApiService() {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(ShopApiService.class);
    }

    public static RegisteredSimService createRegisteredSimService(Integer parentUserId, String parentToken) {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(RegisteredSimService.class);
    }

    public static SimRegService createSimRegService(Integer parentUserId, String parentToken) {
        return RetrofitClient.getOrCreateRetrofit(BASE_URL).create(SimRegService.class);
    }

    // Ensure Retrofit is properly reset when needed
    public static void reset() {
        // Clears the cached Retrofit instances but keeps the OkHttp client, so rebuilt services
        // reuse the same interceptors and cache.
        RetrofitClient.reset();
    }
}
