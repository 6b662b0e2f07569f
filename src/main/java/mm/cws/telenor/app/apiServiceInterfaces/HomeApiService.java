package mm.cws.telenor.app.apiServiceInterfaces;

import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.CYNHistory;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_reserve.CYNReserve;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_serach.CYNSearch;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.home.cb_insurance.CBInsurance;
import mm.cws.telenor.app.mvp.model.home.cb_insurance.set_status.SetStatus;
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone;
import mm.cws.telenor.app.mvp.model.home.kyoThoneCall.KyoThoneCall;
import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter;
import mm.cws.telenor.app.mvp.model.home.top_up.TopUp;
import mm.cws.telenor.app.mvp.model.home.tpay.TpayRecharge;
import mm.cws.telenor.app.mvp.model.my_fav.MyFav;
import mm.cws.telenor.app.mvp.model.referral.Referral;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.special_store.SpecialStoreResponse;
import mm.cws.telenor.app.mvp.model.telenor_classroom.TelenorClassroomResponse;
import mm.cws.telenor.app.mvp.model.telenor_wellness.TelenorWellnessResponse;
import mm.cws.telenor.app.mvp.model.telenor_zay.TelenorZayResponse;
import mm.cws.telenor.app.mvp.model.xshop.XShopHomeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 *
 *  Contains home screen related services
 */
public interface HomeApiService {

    /****************************************** BALANCE TRANSFER for V1 APIs START *******************************/
    /**
     * <p>API endpoint for balance transfer/data sharing</p>
     *
     * @param auth
     * @param body
     */
    @POST("v1/{lang}/balance-transfer")
    Call<BalanceTransfer> apiBalanceTransfer(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String auth, @Body RequestBody body);

    /**
     * Shares v1/{lang}/resend-otp with apiSubooShareResendOTP. Method, path and reply type are the
     * same, so the request body alone tells the server which flow the OTP belongs to.
     */
    @POST("v1/{lang}/resend-otp")
    Call<BalanceTransfer> apiBalanceTransferResendOTP(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String auth, @Body RequestBody resendOTPRequest);

    /**
     * <p>API endpoint to fetch balance transfer/data sharing settings</p>
     *
     * @param language
     * @param token    auth   Access token with Bearer
     */
    @GET(value = "v1/{lang}/balance-transfer-settings")
    Call<BalanceTrasnferSettings> getBalanceTransferSettings(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String token);

    /**
     * <p>API endpoint to fetch balance transfer/data sharing history</p>
     *
     * @param language
     * @param token    auth   Access token with Bearer
     */
    @GET(value = "v1/{lang}/balance-transfer-history")
    Call<BalanceTransferHistory> getBalanceTransferHistory(@Path(value = "lang", encoded = true) String language,
                                                           @Header("Authorization") String token);

    /**
     * Calls Subboo transfer API
     *
     * @param language
     * @param authorization
     * @param body
     * @return
     */
    @POST("v1/{lang}/data-suboo/transfer")
    Call<BalanceTransfer> apiSubooShare(@Path(value = "lang", encoded = true) String language,
                                        @Header("Authorization") String authorization,
                                        @Body RequestBody body);

    /**
     * Same resend-otp request as apiBalanceTransferResendOTP, so the body must identify the Suboo
     * flow.
     */
    @POST("v1/{lang}/resend-otp")
    Call<BalanceTransfer> apiSubooShareResendOTP(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String auth, @Body RequestBody resendOTPRequest);

    /**
     * Suboo share has no settings path of its own; this is the same balance-transfer-settings
     * request as getBalanceTransferSettings.
     */
    @GET(value = "v1/{lang}/balance-transfer-settings")
    Call<BalanceTrasnferSettings> getSubooShareSettings(@Path(value = "lang", encoded = true) String language,
                                                        @Header("Authorization") String authorization);

    /**
     * Retrofit omits a null type, so passing null asks for the history without that filter.
     */
    @GET(value = "v1/{lang}/data-suboo/history")
    Call<BalanceTransferHistory> getSubooShareHistory(@Path(value = "lang", encoded = true) String language,
                                                      @Header("Authorization") String token,
                                                      @Query("type") String type);



    /**
     * Endpoint for fetch all balances
     *
     * @param lang
     * @param auth
     * @return
     */
    @GET(value = "v1/{lang}/all-balance")
    Call<HomeBalance> apiAllBalance(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);



    /**
     * <p> Endpoint for Unsubscribe Rate Cutter </p>
     * @param lang
     * @param auth
     * @return
     */
    @POST(value = "v1/{lang}/rate-cutter/unsubscribe")
    Call<SwitchPlan> apiRateCuterUnsubscribe(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth, @Body RequestBody requestBody);

    /**
     * <p>Rate Cutter Endpoint</p>
     * @param lang
     * @param auth
     * @return rateCutter
     */
    @GET(value = "v1/{lang}/rate-cutter")
    Call<RateCutter> apiRateCuter(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);

    @GET(value = "v1/{lang}/rate-cutter?from=dashboard")
    Call<RateCutter> apiRateCuterHome(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);

    /**
     * Same vas/update request as AccountApiService.apiVasUnSubscribe. Keep both declarations in
     * step when the path or body changes.
     */
    @POST("v1/{lang}/vas/update")
    Call<SwitchPlan> apiVasUnSubscribe(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth, @Body RequestBody body);



    /**
     * Endpoint for fetch Dashboard
     *
     * @param lang
     * @param auth
     * @return
     */
    @GET(value = "v1/{lang}/dashboard")
    Call<HomeDashboard> apiServiceGetDashboard(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth, @Query("isFirstTime") Integer isFirstTime);



    /**
     * Profile only; balances come from the separate balance calls below.
     */
    @GET("v1/{lang}/profile")
    Call<HomeProfile> apiServiceGetProfile(@Path(value = "lang", encoded = true) String lang,
                   @Header("Authorization") String auth );


    /**
     * balance, lightweight-balance and all-balance all parse into HomeBalance, so a change to that
     * model touches all three replies.
     */
    @GET(value = "v1/{lang}/balance")
    Call<HomeBalance> apiServiceGetBalance(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);

    /**
     * Same reply type as apiServiceGetBalance but a different path. Which fields are filled
     * depends on what this endpoint returns.
     */
    @GET(value = "v1/{lang}/lightweight-balance")
    Call<HomeBalance> apiServiceGetBalanceLightWeight(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);


    /**
     * <p>API endpoint for fetching Tpay info</p>
     *
     * @param lang
     * @param auth
     * @return
     */
    @GET(value = "v1/{lang}/tpay-info")
    Call<HomeDashboard> apiTpayInfo(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);

    /**
     * <p>API endpoint for Tpay recharge/top-up</p>
     *
     * @param lang
     * @param auth
     * @return
     */

    @POST("v1/{lang}/tpay-recharge")
    Call<TpayRecharge> apiTopUpTpay(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String auth, @Body RequestBody body);

    /**
     * <p>API endpoint for recharge top-up</p>
     *
     * @param language
     * @param auth
     * @param body
     * @return
     */
    @POST("v1/{lang}/recharge")
    Call<TopUp> apiTopUp(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String auth, @Body RequestBody body);

    /**
     * Reads KyoThone details; apiApplyKyoThone below is the matching action.
     */
    @GET(value = "v1/{lang}/kyo-thone")
    Call<KyoThone> getKyoThone(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);

    @POST("v1/{lang}/kyo-thone-call")
    Call<KyoThoneCall> apiApplyKyoThone(@Path(value = "lang", encoded = true) String lang,
                                        @Header("Authorization") String auth);



    /****************************************** BALANCE TRANSFER for V1 APIs END *******************************/


    /**
     * <p>API endpoint to fetch user's favourites</p>
     *
     * @param lang
     * @param auth
     * @return
     */
    @GET("v1/{lang}/my-favourite")
    Call<MyFav> getMyFavourites(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String auth);


    /**
     * Get Set Status
     *
     * @param
     * @return
     */
    @POST("v1/{lang}/cb-insurance/set-status")
    Call<SetStatus> cb_insurance_set_status(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String authorization, @Body RequestBody body);


    /**
     * Get CB-Insurance
     *
     * @param
     * @return
     */
    @GET("v1/{lang}/cb-insurance/get-cbinsurance")
    Call<CBInsurance> get_cb_insurance(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String authorization);

    /*********************************  C&B INSURANCE SERVICES END ****************************************/

    /**
     * Endpoint to fetch Special Store
     *
     * @param currentLanguage
     * @param authorization
     * @return
     */
    @GET("v1/{lang}/special-offer-otm")
    Call<SpecialStoreResponse> getSpecialOfferOtm(@Path(value = "lang", encoded = true) String currentLanguage,
                                                  @Header("Authorization") String authorization);

    /*************************************** XShop ***********************************/

    /**
     * <p>Endpoint to get XShop Data</p>
     *
     * @param language
     * @param auth
     * @return
     */
    @GET("v1/{lang}/xshop")
    Call<XShopHomeResponse> callXShopHomeApi(@Path(value = "lang", encoded = true) String language,
                                             @Header("Authorization") String auth);

    /*********************************  REFER A FRIEND SERVICES START ****************************************/
    /**
     * Subscribe Refer a Friend
     *
     * @param language
     * @param authorization
     * @param CHECK_SUM
     * @param body
     * @return
     */

    @POST("v1/{lang}/referral")
    Call<Referral> apiReferral(@Path(value = "lang", encoded = true) String language,
                               @Header("Authorization") String authorization,
                               @Header("Checksum") String CHECK_SUM,
                               @Body RequestBody body);

    /*********************************  REFER A FRIEND SERVICES END ****************************************/

    /**
     * <p>Endpoint to fetch Telenor ZAY Offers</p>
     *
     * @param language
     * @param auth
     * @return
     */

    @GET("v1/{lang}/telenor-zay")
    Call<TelenorZayResponse> fetchTelenorZay(@Path(value = "lang", encoded = true) String language,
                                             @Header("Authorization") String auth);

    /**
     * <p>Endpoint to fetch Telenor Wellness Offers</p>
     *
     * @param language
     * @param auth
     * @return
     */
    @GET("v1/{lang}/telenor-wellness")
    Call<TelenorWellnessResponse> fetchTelenorWellness(@Path(value = "lang", encoded = true) String language,
                                                       @Header("Authorization") String auth);

    /**
     * <p>Endpoint to fetch Telenor Classroom Offers</p>
     *
     * @param language
     * @param auth
     * @return
     */

    @GET("v1/{lang}/telenor-classrooms")
    Call<TelenorClassroomResponse> fetchTelenorClassroom(@Path(value = "lang", encoded = true) String language,
                                                         @Header("Authorization") String auth);


    /**
     * @param language
     * @param auth
     * @param page
     * @return
     */
    @GET("v1/{lang}/telenor-classrooms")
    Call<TelenorClassroomResponse> fetchTelenorClassroomGeneric(@Path(value = "lang", encoded = true) String language,
                                                                @Header("Authorization") String auth,
                                                                @Query("page") String page);


    /*****************************************************************************************************
     // ------------------------ ------------------CHOOSE YOUR NUMBER START-------------------------------------
     ****************************************************************************************************/

    @GET("v1/{lang}/cyn/history")
    Call<CYNHistory> cyn_history(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String authorization);

    /**
     * The body is sent unchanged, so the caller sets its content type.
     */
    @POST("v1/{lang}/cyn/reserve")
    Call<CYNReserve> cyn_reserve(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * digits is inserted into the path unescaped, so a value with "/" or "?" would change the URL.
     * A null value makes Retrofit throw before sending.
     */
    @GET("v1/{lang}/cyn/search/{digits}")
    Call<CYNSearch> cyn_search(@Path(value = "lang", encoded = true) String language,
                               @Path(value = "digits", encoded = true) String digits,
                               @Header("Authorization") String authorization);




    /*****************************************************************************************************
     // ------------------------ ------------------S&W API START-------------------------------------
     ****************************************************************************************************/
    /**
     * API endpoint for shake and win
     * @param currentLanguage
     * @param auth
     * @param body
     * @return
     */
    @POST("v1/{lang}/shake-n-win")
    Call<BuyPack> shakeAndWin(@Path(value = "lang", encoded = true) String currentLanguage, @Header("Authorization") String auth, @Body RequestBody body);


    /**
     * Same path, method and reply type as shakeAndWin. The v2 in the name is not in the URL, so
     * only the body can differ.
     */
    @POST("v1/{lang}/shake-n-win")
    Call<BuyPack> shakeAndWinv2(@Path(value = "lang", encoded = true) String currentLanguage, @Header("Authorization") String auth, @Body RequestBody body);
    /****************************************************************************************************
     // ------------------------ ------------------S&W API END-------------------------------------
     ****************************************************************************************************/
}
