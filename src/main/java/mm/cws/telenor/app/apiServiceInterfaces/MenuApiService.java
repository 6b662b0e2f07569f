/*
 * Declares Retrofit calls for account actions: logout, postpaid bill and payment history, bill
 * download, store lookup, call-back requests and their history, and usage history. Each returns an
 * unsent Call built from a lang path segment and an Authorization header. The lang segment is
 * inserted without percent-encoding.
 */
package mm.cws.telenor.app.apiServiceInterfaces;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import mm.cws.telenor.app.mvp.model.Logout;
import mm.cws.telenor.app.mvp.model.bill.bill_history.BillHistory;
import mm.cws.telenor.app.mvp.model.bill.payment_history.PaymentHistory;
import mm.cws.telenor.app.mvp.model.call_me_back.CallMeBackRequest;
import mm.cws.telenor.app.mvp.model.call_me_back.history.CallMeBackHistory;
import mm.cws.telenor.app.mvp.model.store_locator.StoreLocator;
import mm.cws.telenor.app.transaction_history.data.model.UsageHistory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MenuApiService {

    /**
     * Logout is a GET with no body, so apart from lang, the Authorization header is the only
     * caller data it sends.
     */
    @GET("v1/{lang}/oauth/mytm/logout")
    Call<Logout> apiLogout(@Path(value = "lang", encoded = true) String lang,
                           @Header("Authorization") String authorization);

    @GET("v1/{lang}/postpaid-bill-history")
    Call<BillHistory> apiGetPostpaidBillHistory(@Path(value = "lang", encoded = true) String lang,
                                                @Header("Authorization") String authorization);

    /**
     * Returns the raw ResponseBody rather than a parsed model, so the caller must read or close it
     * to release the connection. year and month are plain query strings, and a null value drops
     * that parameter from the URL.
     */
    @GET("v1/{lang}/bill-history-download")
    Call<ResponseBody> apiBillHistoryDownload(@Path(value = "lang", encoded = true) String lang,
                                    @Header("Authorization") String authorization,
                                    @Query("year") String year,
                                    @Query("month") String month);

    @GET("v1/{lang}/postpaid-payment-history")
    Call<PaymentHistory> apiGetPostpaidPaymentHistory(@Path(value = "lang", encoded = true) String lang,
                                                      @Header("Authorization") String authorization);

    /**
     * key travels as a query parameter while the token goes in a header. Retrofit leaves the key
     * parameter out entirely when it is null.
     */
    @GET("v1/{lang}/store-locator")
    Call<StoreLocator> apiGetStoreLocator(@Path(value = "lang", encoded = true) String lang,
                                          @Query("key") String key,
                                          @Header("Authorization") String authorization);

    @GET("v1/{lang}/call-me-back-history")
    Call<CallMeBackHistory> apiCallMeBackHistory(@Path(value = "lang", encoded = true) String lang,
                                                 @Header("Authorization") String authorization);

    @POST("v1/{lang}/call-me-back")
    Call<CallMeBackRequest> callMeBackRequest(@Path(value = "lang", encoded = true) String lang,
                                              @Header("Authorization") String authorization,
                                              @Body RequestBody requestBody);

    @GET("v1/{lang}/usage-history")
    Call<UsageHistory> getUsageHistory(@Path(value = "lang", encoded = true) String lang,
                                         @Header("Authorization") String authorization);
}
