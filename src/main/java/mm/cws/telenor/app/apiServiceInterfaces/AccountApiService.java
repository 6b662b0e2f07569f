package mm.cws.telenor.app.apiServiceInterfaces;

import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.account.Account;
import mm.cws.telenor.app.mvp.model.account.planDetails.PlanDetailsPostpaid;
import mm.cws.telenor.app.mvp.model.account.service_setting_change.ServiceSettingChange;
import mm.cws.telenor.app.mvp.model.account.service_settings.ServiceSettings;
import mm.cws.telenor.app.mvp.model.account.service_settings_status.ServiceSettingStatus;
import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.model.fnf.FnfAccountInfoResponse;
import mm.cws.telenor.app.mvp.model.fnf.FnfAddMemberResponse;
import mm.cws.telenor.app.mvp.model.fnf.FnfDataShareHistory;
import mm.cws.telenor.app.mvp.model.fnf.FnfRegistrationResponse;
import mm.cws.telenor.app.mvp.model.fnf.FnfShareGetOtpRequest;
import mm.cws.telenor.app.mvp.model.fnf.FnfShareGetOtpResponse;
import mm.cws.telenor.app.mvp.model.fnf.FnfSubscriptionRequest;
import mm.cws.telenor.app.mvp.model.fnf.FnfSubscriptionResponse;
import mm.cws.telenor.app.mvp.model.fnf.ResendOtpResponse;
import mm.cws.telenor.app.mvp.model.fnf.ValidateOtpResponse;
import mm.cws.telenor.app.mvp.model.multi_account.AddAccountOtpValidationResponse;
import mm.cws.telenor.app.mvp.model.multi_account.AddLinkedAccountResponse;
import mm.cws.telenor.app.mvp.model.multi_account.SwitchAccountResponse;
import mm.cws.telenor.app.mvp.model.multi_account.allow_linking.AllowLinkingRequestBody;
import mm.cws.telenor.app.mvp.model.multi_account.allow_linking.AllowLinkingResponse;
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.MultiAcLinkMgtResponse;
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.MultiAcParentMgtResponse;
import mm.cws.telenor.app.mvp.model.multi_account.remove.RemoveMultiAcPostBody;
import mm.cws.telenor.app.mvp.model.multi_account.remove.RemoveMultiAcResponse;
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedResponse;
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedSubscriptionResponse;
import mm.cws.telenor.app.mvp.model.vas.Vas;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit declarations for account, FnF, service settings, plans and linked accounts. Every path
 * is relative, so the base URL must end in "/". The lang segment is marked encoded, so its value
 * goes into the path unescaped, and a value holding "/" or "?" would change the URL. The
 * Authorization value is sent as given, with no scheme added here. Several pairs share a method
 * and path (vas/update, fnf/data-share, link-account/add) and differ only in body and reply type.
 * Each returned Call runs once; clone it to retry.
 */
public interface AccountApiService {


    @GET("v1/{lang}/account")
    Call<Account> getAccountInfo(@Path(value = "lang",encoded=true) String currentLanguage, @Header("Authorization") String authorization);


    @GET("v1/{lang}/vas-services")
    Call<Vas> getVasService(@Path(value = "lang", encoded = true) String currentLanguage, @Header("Authorization") String authorization);

    /**
     * Subscribe and unsubscribe post to the same vas/update path and return the same type, so only
     * the body sent tells them apart.
     */
    @POST("v1/{lang}/vas/update")
    Call<SwitchPlan> apiVasSubscribe(@Path(value = "lang", encoded = true) String currentLanguage, @Header("Authorization") String authorization ,@Body RequestBody body);

    /**
     * Same request as apiVasSubscribe. HomeApiService declares this call again, so a change to the
     * path belongs in both places.
     */
    @POST("v1/{lang}/vas/update")
    Call<SwitchPlan> apiVasUnSubscribe(@Path(value = "lang", encoded = true) String currentLanguage, @Header("Authorization") String authorization, @Body RequestBody body);




    /**
     * Endpoint to fetch user's current FNF lists
     *
     * @param lang
     * @param auth
     * @return
     */
    @GET("v1/{lang}/fnf/account")
    Call<FnfAccountInfoResponse> callFnfAccountInfo(@Path(value = "lang", encoded = true) String lang,
                                                    @Header("Authorization") String auth
    );

    @GET("v1/{lang}/fnf/account")
    Call<FnfAccountInfoResponse> callFnfAccountInfoForMigration(@Path(value = "lang", encoded = true) String lang,
                                                                @Header("Authorization") String auth,
                                                                @Query("status") String status
    );

    /**
     * <p>
     * Endpoint to setup FnF on user's account
     *
     * @param lang
     * @param auth
     * @param request
     * @return
     */
    @POST("v1/{lang}/fnf/registration")
    Call<FnfRegistrationResponse> calFnfRegister(@Path(value = "lang", encoded = true) String lang,
                                                 @Header("Authorization") String auth,
                                                 @Body RequestBody request
    );

    /**
     * Endpoint to add a new FnF member
     *
     * @param lang
     * @param auth
     * @param body
     * @return
     */
    @POST("v1/{lang}/fnf/account-update")
    Call<FnfAddMemberResponse> callFnfAddMember(@Path(value = "lang", encoded = true) String lang,
                                                @Header("Authorization") String auth,
                                                @Body RequestBody body);

    /**
     * Get otp for fnf data sharing
     * @param lang
     * @param auth
     * @param fnfShareGetOtpRequest
     * @return
     */
    @POST("v1/{lang}/fnf/data-share")
    Call<FnfShareGetOtpResponse> fnfShareGetOtp(@Path(value = "lang", encoded = true) String lang,
                                                @Header("Authorization") String auth,
                                                @Body FnfShareGetOtpRequest fnfShareGetOtpRequest);

    /**
     * Takes no paging parameters, so the whole history is asked for in one request.
     */
    @GET("v1/{lang}/fnf/data-share/history")
    /**
     * <p>Endpoint to fetch FnF data transfer history</p>
     * @param lang
     * @param auth
     */
    Call<FnfDataShareHistory> getDataShareHistory(@Path(value = "lang", encoded = true) String lang,
                                                  @Header("Authorization") String auth
    );

    /**
     * GET of service-settings returns the full list. serviceSettingsStatus calls the same path
     * with a service query and parses the reply as ServiceSettingStatus instead.
     */
    @GET("v1/{lang}/service-settings")
    Call<ServiceSettings> getServiceSettings(@Path(value = "lang", encoded = true) String lang,
                                             @Header("Authorization") String auth);

    /**
     * POST to the same path as the read. The body holds the change, and the reply is a
     * ServiceSettingChange rather than the settings list.
     */
    @POST("v1/{lang}/service-settings")
    Call<ServiceSettingChange> changeServiceSettings(@Path(value = "lang", encoded = true) String lang,
                                                     @Header("Authorization") String auth,
                                                     @Body RequestBody serviceSettingChange);

    /**
     * Endpoint for FnF addition re-try
     *
     * @param lang
     * @param auth
     * @return
     */
    @POST("v1/{lang}/fnf/resend-otp")
    Call<ResendOtpResponse> callResendOtp(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String auth,
                                          @Body RequestBody body);

    /**
     * endpoint FNF otp validation
     *
     * @param lang
     * @param auth
     * @param body
     * @return
     */
    @POST("v1/{lang}/fnf/data-share")
    Call<ValidateOtpResponse> callValidateOtpResponse(@Path(value = "lang", encoded = true) String lang,
                                                      @Header("Authorization") String auth,
                                                      @Body RequestBody body);

    /**
     * Takes a typed request object, so Retrofit turns it into bytes with its registered converter.
     * The RequestBody parameters elsewhere in this interface are sent unchanged.
     */
    @POST("v1/{lang}/fnf/subscription")
    Call<FnfSubscriptionResponse> fnfSubscription(@Path(value = "lang", encoded = true) String lang,
                                                  @Header("Authorization") String auth,
                                                  @Body FnfSubscriptionRequest fnfMessage);

    /**
     * Reuses the service-settings path. With a null service Retrofit drops the query, so the
     * request equals getServiceSettings, though the reply is still read as ServiceSettingStatus.
     */
    @GET("v1/{lang}/service-settings")
    Call<ServiceSettingStatus> serviceSettingsStatus(@Path(value = "lang", encoded = true) String lang, @Query("service") String service,
                                                     @Header("Authorization") String auth
    );






    /**
     * Endpoint to get Turbo Speed Data
     *
     * @param language Selected Language
     * @param auth     Auth token
     * @return Turbo Speed Response with data
     */
    @GET("v1/{lang}/turbo-speed")
    Call<TurboSpeedResponse> callTurboSpeedApi(@Path(value = "lang", encoded = true) String language,
                                               @Header("Authorization") String auth);

    /**
     * Endpoiunt to subscribe or usubscribe Turbo Speed
     *
     * @param language Selected Language
     * @param auth     Auth as header
     * @param body     Request body of subscription request and plan ID
     * @return TurboSpeedSubscriptionResponse
     */
    @POST("v1/{lang}/turbo-speed/subscribe")
    Call<TurboSpeedSubscriptionResponse> callTurboSpeedSubscribeOrUnsubscribeApi(@Path(value = "lang", encoded = true) String language, @Header("Authorization") String auth,
                                                                                 @Body RequestBody body);



    /**
     * Endpoint to fetch prepaid plans
     *
     * @param language Current selected language
     * @param auth     Authorization
     * @return Voice Plan Data
     */
    @GET("v1/{lang}/plans/prepaid")
    Call<VoicePlan> getPrepaidPlan(@Path(value = "lang", encoded = true) String language,
                                   @Header("Authorization") String auth);

    /**
     * Endpoint to fetch Postpaid Plan Details with ID
     *
     * @param language Selected Language
     * @param id       ID of Plan
     * @param auth     Authorization
     * @return PlanDetailsPostpaid
     */
    @GET("v1/{lang}/plans/postpaid/{id}")
    Call<PlanDetailsPostpaid> apiPlanDetailsPostpaidWithID(@Path(value = "lang", encoded = true) String language,
                                                           @Path(value = "id", encoded = true) int id,
                                                           @Header("Authorization") String auth);

    /**
     * Endpoint to fetch Postpaid Plan Details
     *
     * @param language Selected Language
     * @param auth     Authorization
     * @return PlanDetailsPostpaid
     */
    @GET("v1/{lang}/plans/postpaid/1")
    Call<PlanDetailsPostpaid> apiPlanDetailsPostpaid(@Path(value = "lang", encoded = true) String language,
                                                     @Header("Authorization") String auth);

    /**
     * Endpoint to Subscribe Prepaid Plan
     *
     * @param language Selected Language
     * @param auth     Auth token
     * @param body     Request Body
     * @return SwitchPlan
     */

    @POST("v1/{lang}/switchplans/prepaid")
    Call<SwitchPlan> apiSwitchPlan(@Path(value = "lang", encoded = true) String language,
                                   @Header("Authorization") String auth,
                                   @Body RequestBody body);

    /**
     * Endpoint to convert to postpaid
     *
     * @param language Language
     * @param auth     Auth token
     * @param body     Request Body
     * @return switchplan
     */
    @POST("v1/{lang}/convert/postpaid")
    Call<SwitchPlan> apiSwitchToPostpaid(@Path(value = "lang", encoded = true) String language,
                                         @Header("Authorization") String auth,
                                         @Body RequestBody body);


    /**
     * Endpoint to Save Updated Data from Facebook
     *
     * @param language Selected Language
     * @param auth     Auth token
     * @param body     Request Body
     * @return SwitchPlan
     */
    @PUT("v1/{lang}/facebook-update")
    Call<SwitchPlan> saveFacebookProfileData(@Path(value = "lang", encoded = true) String language,
                                             @Header("Authorization") String auth,
                                             @Body RequestBody body);



    /*********************************  MULTI-ACCOUNTS APIs START ****************************************/

    @GET("v1/{lang}/link-account")
    Call<MultiAcParentMgtResponse> getMultiAcParentMgtResponse(@Path(value = "lang", encoded = true) String lang,
                                                                 @Header("Authorization") String auth);

    /**
     * Manage view of linked accounts. getMultiAcParentMgtResponse reads the parent link-account
     * path and uses a different reply type.
     */
    @GET("v1/{lang}/link-account/manage")
    Call<MultiAcLinkMgtResponse> getMultiAcLinkMgtResponse(@Path(value = "lang", encoded = true) String lang,
                                                               @Header("Authorization") String auth);

    /**
     * Typed body, serialized by the converter in the same way as fnfSubscription.
     */
    @POST("v1/{lang}/link-account/allow-link")
    Call<AllowLinkingResponse> allowMultiAccountLinking(@Path(value = "lang", encoded = true) String language,
                                                        @Header("Authorization") String authorization,
                                                        @Body AllowLinkingRequestBody body);


    /**
     * This call and callValidateOtp both post to link-account/add. The first step and the OTP
     * check differ only by body, and each reads the reply as its own type.
     */
    @POST("v1/{lang}/link-account/add")
    Call<AddLinkedAccountResponse> callAddLinkedAccount(@Path(value = "lang", encoded = true) String lang,
                                                        @Header("Authorization") String auth,
                                                        @Body RequestBody body);


    /**
     * OTP validation step of adding a linked account; see callAddLinkedAccount for the shared
     * path.
     */
    @POST("v1/{lang}/link-account/add")
    Call<AddAccountOtpValidationResponse> callValidateOtp(@Path(value = "lang", encoded = true) String lang,
                                                 @Header("Authorization") String auth,
                                                 @Body RequestBody body);


    /**
     * The RequestBody is sent byte for byte, so the caller sets its content type and encoding.
     */
    @POST("v1/{lang}/link-account/switch")
    Call<SwitchAccountResponse> callSwitchAccountApi(@Path(value = "lang", encoded = true) String lang,
                                                    @Header("Authorization") String auth,
                                                    @Body RequestBody body);

    /**
     * Typed body, like allowMultiAccountLinking. A null body makes Retrofit throw before any
     * request is sent.
     */
    @POST("v1/{lang}/link-account/remove")
    Call<RemoveMultiAcResponse> removeMultiAccount(@Path(value = "lang", encoded = true) String language,
                                                         @Header("Authorization") String auth,
                                                         @Body RemoveMultiAcPostBody resource);


    /*********************************  MULTI-ACCOUNTS APIs END ****************************************/


}
