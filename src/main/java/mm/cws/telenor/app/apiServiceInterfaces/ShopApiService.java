/*
 * Declares Retrofit calls for browsing and buying packs, flexi plans, postpaid plans and xshop
 * game-voucher orders, plus an OTP resend. Each returns an unsent Call that takes lang as a path
 * segment and an Authorization header. The POST calls send the caller's RequestBody unchanged, so
 * its content type is whatever that body declares. Only the two v4 calls percent-encode lang.
 */
package mm.cws.telenor.app.apiServiceInterfaces;

import okhttp3.RequestBody;

import java.util.List;

import mm.cws.telenor.app.data.model.ApiResponse;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.BuyFlexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.PackSettings;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.model.shop.PacksRevampResponse;
import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaid;
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherDetailResponse;
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherOrderResponse;
import mm.cws.telenor.app.mvp.model.xshop.order.GameVoucherOrderCheckout;
import mm.cws.telenor.app.mvp.model.xshop.order.OtpValidationSuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShopApiService {

    /**
     * type is declared with encoded = true, so a slash or an existing %-escape is kept as given.
     * For example, "a/b" adds an extra path segment instead of becoming a%2Fb.
     */
    @GET("v1/{lang}/packs/{type}")
    Call<Packs> getPacks(@Path(value = "lang", encoded = true) String lang, @Path(value = "type", encoded = true) String type,
                         @Header("Authorization") String authorization);

    /**
     * Uses the same {type} path under v2, with the response parsed into PacksOther instead of
     * Packs.
     */
    @GET("v2/{lang}/packs/{type}")
    Call<PacksOther> getPacksOther(@Path(value = "lang", encoded = true) String lang, @Path(value = "type", encoded = true) String type,
                                   @Header("Authorization") String authorization);


    /**
     * The postpaid segment is fixed under v1. This is the same URL and response type that getPacks
     * produces when type is "postpaid".
     */
    @GET("v1/{lang}/packs/postpaid")
    Call<Packs> getPacksPostpaid(@Path(value = "lang", encoded = true) String lang,
                                 @Header("Authorization") String authorization);

    @POST("v1/{lang}/packs/buy")
    Call<BuyPack> apiBuyPack(@Path(value = "lang", encoded = true) String lang,
                             @Header("Authorization") String authorization,
                             @Body RequestBody requestBody);

    /**
     * buyFlexiplan and giftFlexiplan post to this same v2 flexi/buy URL. Only the response model
     * differs: BuyFlexiplan here, RequestOtpResponse there.
     */
    @POST("v2/{lang}/flexi/buy")
    Call<BuyFlexiplan> buyFlexiplan(@Path(value = "lang", encoded = true) String lang,
                                    @Header("Authorization") String authorization,
                                    @Body RequestBody requestBody);

    @GET("v1/{lang}/flexiplan")
    Call<Flexiplan> getFlexiPlan(@Path(value = "lang", encoded = true) String lang,
                                 @Query("key") String key,
                                 @Header("Authorization") String authorization);

    @POST("v1/{lang}/flexi-plan/shake-n-win")
    Call<BuyPack> flexiplanShakeAndWin(@Path(value = "lang", encoded = true) String lang,
                                       @Header("Authorization") String authorization,
                                       @Body RequestBody requestBody);

    @GET("v1/{lang}/plans/postpaid")
    Call<ShopPostpaid> getShopPostpaidList(@Path(value = "lang", encoded = true) String lang,
                                           @Header("Authorization") String authorization);

    /**
     * id is an Integer path value. Retrofit throws IllegalArgumentException while building the
     * request if it is null, and its decimal string needs no escaping.
     */
    @GET("v1/{lang}/xshop/{id}")
    Call<GameVoucherDetailResponse> callXShopGameItemListApi(@Path(value = "lang", encoded = true) String lang,
                                                             @Header("Authorization") String authorization,
                                                             @Path(value = "id", encoded = true) Integer id);

    /**
     * Place, confirm and checkout each post to their own xshop order URL and share no state in
     * this interface. Any required sequence between them has to be kept by the caller.
     */
    @POST("v1/{lang}/xshop/order/place")
    Call<GameVoucherOrderResponse> callPlaceShopOrder(@Path(value = "lang", encoded = true) String lang,
                                             @Header("Authorization") String authorization,
                                             @Body RequestBody requestBody);

    @POST("v1/{lang}/xshop/order/confirm")
    Call<OtpValidationSuccessResponse> callValidateOtp(@Path(value = "lang", encoded = true) String lang,
                                                          @Header("Authorization") String authorization,
                                                          @Body RequestBody requestBody);

    @POST("v1/{lang}/xshop/order/checkout")
    Call<GameVoucherOrderCheckout> callCheckoutOrder(@Path(value = "lang", encoded = true) String lang,
                                                     @Header("Authorization") String authorization,
                                                     @Body RequestBody requestBody);

    @POST("v2/{lang}/flexi/buy")
    Call<RequestOtpResponse> giftFlexiplan(@Path(value = "lang", encoded = true) String lang,
                                           @Header("Authorization") String authorization,
                                           @Body RequestBody requestBody);


    /**
     * Unlike the older calls, lang here lacks encoded = true, so Retrofit percent-encodes it.
     * Retrofit reads the generic return type at runtime, so Gson receives the full
     * ApiResponse<List<PackSettings>> type. payType is left out of the URL when null.
     */
    @GET("v4/{lang}/packs/settings")
    Call<ApiResponse<List<PackSettings>>> getPackSettings(@Path("lang") String lang,
                                                        @Header("Authorization") String authorization,
                                                        @Query("payType") String payType);

    @GET("v4/{lang}/packs/other")
    Call<PacksRevampResponse> getPacksRevamp(@Path("lang") String lang,
                                       @Header("Authorization") String authorization);

    /**
     * Although it sits with the shop calls, resendOTP parses its reply into the BalanceTransfer
     * model.
     */
    @POST("v1/{lang}/resend-otp")
    Call<BalanceTransfer> resendOTP(@Path(value = "lang", encoded = true) String lang,
                                    @Header("Authorization") String authorization,
                                    @Body RequestBody requestBody);

}
