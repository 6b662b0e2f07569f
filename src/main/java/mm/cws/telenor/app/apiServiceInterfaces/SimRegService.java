/*
 * Declares Retrofit calls for SIM registration: loading NRC reference data, checking eligibility,
 * validating OCR results, submitting registrations as multipart forms and requesting an OTP. Each
 * @Multipart method builds a multipart/form-data body in parameter order. Every @Part("x")
 * RequestBody becomes a form field named x, while every unnamed MultipartBody.Part must already
 * carry its own name and filename headers. The v2 multipart registration methods all post to one
 * URL and differ only in which fields and files they send. Null parts are left out of the body
 * rather than sent empty.
 */
package mm.cws.telenor.app.apiServiceInterfaces;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.sim_registration.OcrValidation;
import mm.cws.telenor.app.mvp.model.sim_registration.RegistrationEligibility;
import mm.cws.telenor.app.mvp.model.sim_registration.SimReg;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.NrcData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * All calls take the same lang path segment, inserted without percent-encoding, plus the
 * Authorization header. They differ only in URL version, body kind and which form fields they
 * carry.
 */
public interface SimRegService {

    /**
     * A plain GET with no body. lang and the token are its only inputs, the reply is parsed into
     * NrcData, and a null token omits the Authorization header instead of sending an empty one.
     */
    @GET("v2/{lang}/registration-nrc-data")
    Call<NrcData> getNrcData(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String authorization);

    /**
     * Posts a caller-built RequestBody unchanged. Its media type becomes the Content-Type, so the
     * caller decides whether the server receives JSON or form data.
     */
    @POST("v2/{lang}/check-registration-eligibility")
    Call<RegistrationEligibility> postCheckSimRegEligibility(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * Sent the same way as the eligibility check, but to v2 ocr-check, with the result parsed into
     * OcrValidation.
     */
    @POST("v2/{lang}/ocr-check")
    Call<OcrValidation> postOcrValidationCheck(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * Seven text fields go out under the annotation names, so the otherNumber argument is sent as
     * otherMsisdn. Then come frontNrcImageBodyPart and frontUserImageBodyPart, in that order. Each
     * text part gets a form-data Content-Disposition header with its name, a
     * Content-Transfer-Encoding: binary header, and the RequestBody's own media type.
     */
    @Multipart
    @POST("v1/{lang}/registration")
    Call<SimReg> simRegistration(@Path(value = "lang", encoded = true) String lang,
                                 @Header("Authorization") String authorization,
                                 @Part("name") RequestBody name,
                                 @Part("address") RequestBody address,
                                 @Part("idNumber") RequestBody idNumber,
                                 @Part("idType") RequestBody idType,
                                 @Part("dob") RequestBody dob,
                                 @Part("gender") RequestBody gender,
                                 @Part("otherMsisdn") RequestBody otherNumber,
                                 @Part MultipartBody.Part frontNrcImageBodyPart,
                                 @Part MultipartBody.Part frontUserImageBodyPart
    );

    /**
     * This overload of the v1 call sends only name, idNumber, idType and two files. Java picks
     * between the two overloads by argument count, so they share a method name and URL but send
     * different forms. A wrong field-name string still compiles and runs, and only the server's
     * reply would reveal it.
     */
    @Multipart
    @POST("v1/{lang}/registration")
    Call<SimReg> simRegistration(@Path(value = "lang", encoded = true) String lang,
                                 @Header("Authorization") String authorization,
                                 @Part("name") RequestBody name,
                                 @Part("idNumber") RequestBody idNumber,
                                 @Part("idType") RequestBody idType,
                                 @Part MultipartBody.Part firstImageBodyPart,
                                 @Part MultipartBody.Part secondImageBodyPart);


    // FOR FOREIGNER DOMESTIC OWN
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationForeigner(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("passportNo") RequestBody passportNo,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("country") RequestBody country,
                                          @Part("visaNo") RequestBody visaNo,
                                          @Part("visaIssueDate") RequestBody visaIssueDate,
                                          @Part("visaExpirYDate") RequestBody visaExpirYDate,
                                          @Part MultipartBody.Part visaPic,
                                          @Part MultipartBody.Part photograph
    );

    /**
     * Repeats simRegistrationForeigner's ten text fields and two files with the same names and
     * order, then adds transferLetterFile as a third file part. The extra file is the only
     * difference in the request. visaExpirYDate is sent with exactly that casing. Editing the
     * annotation string changes what the server receives, while renaming the Java parameter has no
     * effect on the wire.
     */
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationForeignerConfirmation(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("passportNo") RequestBody passportNo,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("country") RequestBody country,
                                          @Part("visaNo") RequestBody visaNo,
                                          @Part("visaIssueDate") RequestBody visaIssueDate,
                                          @Part("visaExpirYDate") RequestBody visaExpirYDate,
                                          @Part MultipartBody.Part visaPic,
                                          @Part MultipartBody.Part photograph,
                                          @Part MultipartBody.Part transferLetterFile
    );


    // FOR FOREIGNER OTHER NUMBER
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationForeignerOther(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("passportNo") RequestBody passportNo,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("country") RequestBody country,
                                          @Part("visaNo") RequestBody visaNo,
                                          @Part("visaIssueDate") RequestBody visaIssueDate,
                                          @Part("visaExpirYDate") RequestBody visaExpirYDate,
                                          @Part("otherNumber") RequestBody otherNumber,
                                          @Part("otp") RequestBody otp,
                                          @Part("requestId") RequestBody requestId,
                                          @Part MultipartBody.Part visaPic,
                                          @Part MultipartBody.Part photograph
    );

    /**
     * Builds on simRegistrationForeignerOther, the foreigner form with otherNumber, otp and
     * requestId appended after the visa fields. It adds visaTransferLetterPic as a third file
     * after visaPic and photograph, giving fifteen text parts and three files in all. Passing null
     * for any text argument omits that field rather than sending it empty.
     */
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationForeignerOtherConfirmation(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("passportNo") RequestBody passportNo,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("country") RequestBody country,
                                          @Part("visaNo") RequestBody visaNo,
                                          @Part("visaIssueDate") RequestBody visaIssueDate,
                                          @Part("visaExpirYDate") RequestBody visaExpirYDate,
                                          @Part("otherNumber") RequestBody otherNumber,
                                          @Part("otp") RequestBody otp,
                                          @Part("requestId") RequestBody requestId,
                                          @Part MultipartBody.Part visaPic,
                                          @Part MultipartBody.Part photograph,
                                          @Part MultipartBody.Part visaTransferLetterPic
    );

    // FOR MYNATIONAL NORMAL OWN NUMBER
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsNormal(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph
    );
    /**
     * Matches simRegistrationMyNationalsNormal, which uses address, idNumber, fatherName and
     * ethnicity in place of the passport and visa fields, and adds transferLetterPic as a third
     * file after nrcPic and photograph. That gives eight text parts and three file parts. Each
     * file's form name comes from how its MultipartBody.Part was built, not from these parameter
     * names.
     */
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsNormalConfirmation(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph,
                                          @Part MultipartBody.Part transferLetterPic
    );

    // FOR MYNATIONAL NORMAL OTHER NUMBER
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsNormalOther(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part("otherNumber") RequestBody otherNumber,
                                          @Part("otp") RequestBody otp,
                                          @Part("requestId") RequestBody requestId,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph
    );

    /**
     * Other-number national form: otherNumber, otp and requestId follow ethnicity, for eleven text
     * parts, and then nrcPic, photograph and transferLetterPic. Compared with
     * simRegistrationMyNationalsNormalOther, only the trailing transferLetterPic is new.
     */
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsNormalOtherConfirmation(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part("otherNumber") RequestBody otherNumber,
                                          @Part("otp") RequestBody otp,
                                          @Part("requestId") RequestBody requestId,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph,
                                          @Part MultipartBody.Part transferLetterPic
    );




    // FOR MYNATIONAL OTHER STUDENT OWN NUMBER
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsStudent(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part("institutionName") RequestBody institutionName,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph
    );
    /**
     * Student form: the national fields plus institutionName, nine text parts in all, followed by
     * nrcPic, photograph and transferLetterPic. It differs from simRegistrationMyNationalsStudent
     * only by that last file.
     */
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsStudentConfirmation(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part("institutionName") RequestBody institutionName,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph,
                                          @Part MultipartBody.Part transferLetterPic
    );


    // FOR MYNATIONAL OTHER STUDENT OTHER NUMBER
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsOtherStudent(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part("institutionName") RequestBody institutionName,
                                          @Part("otherNumber") RequestBody otherNumber,
                                          @Part("otp") RequestBody otp,
                                          @Part("requestId") RequestBody requestId,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph
    );
    /**
     * The largest form here: the nine student text parts, then otherNumber, otp and requestId for
     * twelve in all, then three files. Compared with simRegistrationMyNationalsOtherStudent, only
     * transferLetterPic is added. Argument order matters because every text parameter is a
     * RequestBody. Swapping two of them still compiles but sends each value under the other
     * field's name.
     */
    @Multipart
    @POST("v2/{lang}/registration")
    Call<SimReg> simRegistrationMyNationalsOtherStudentConfirmation(@Path(value = "lang", encoded = true) String lang,
                                          @Header("Authorization") String authorization,
                                          @Part("name") RequestBody name,
                                          @Part("address") RequestBody address,
                                          @Part("idNumber") RequestBody idNumber,
                                          @Part("idType")RequestBody idType,
                                          @Part("dob") RequestBody dob,
                                          @Part("gender") RequestBody gender,
                                          @Part("fatherName") RequestBody fatherName,
                                          @Part("ethnicity") RequestBody ethnicity,
                                          @Part("institutionName") RequestBody institutionName,
                                          @Part("otherNumber") RequestBody otherNumber,
                                          @Part("otp") RequestBody otp,
                                          @Part("requestId") RequestBody requestId,
                                          @Part MultipartBody.Part nrcPic,
                                          @Part MultipartBody.Part photograph,
                                          @Part MultipartBody.Part transferLetterPic
    );

    /**
     * Not multipart: the caller's RequestBody is posted as given to the same v2 registration URL
     * the multipart methods use. The reply is parsed as RequestOtpResponse, the same model
     * giftFlexiplan returns. It takes no otp or requestId, unlike the other-number forms that send
     * them as parts.
     */
    @POST("v2/{lang}/registration")
    Call<RequestOtpResponse> requestOtpForOtherSimRegistration(@Path(value = "lang", encoded = true) String lang,
                                                               @Header("Authorization") String authorization,
                                                               @Body RequestBody requestBody);


}
