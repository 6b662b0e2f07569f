/*
 * Drives the SIM registration screens: it checks for a cached session key, builds JSON or
 * multipart request bodies from the caller's identity fields and image files, sends them
 * asynchronously through the SIM registration, home and shop services, and turns each response
 * into view callbacks. Each request shows the view's progress dialog before it is enqueued and
 * hides it in its callback, and a status for which handleHttpStatus returns true logs the user out
 * instead. Non-2xx error bodies are parsed into ApiError with the shared Retrofit instance's
 * converter, falling back to a fixed or empty message when parsing fails. The model supplies
 * language, session key, cached NRC data and profile, and some calls raise its reload flag while
 * in flight.
 */
package mm.cws.telenor.app.mvp.presenter.nrc;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.net.UnknownHostException;
import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.apierror.ApiError;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.sim_registration.OcrValidation;
import mm.cws.telenor.app.mvp.model.sim_registration.RegistrationEligibility;
import mm.cws.telenor.app.mvp.model.sim_registration.SimReg;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.NrcData;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.sim_registration.SimRegView;
import mm.cws.telenor.app.network2.RetrofitClient;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * The screen is reached through getView() and shared data through getModel(), both inherited from
 * BasePresenter; the type parameter lets any SimRegView subtype be bound.
 */
public class SimRegistrationPresenter<V extends SimRegView> extends BasePresenter<V> implements MvpPresenter<V> {

    /**
     * Holds the same part name that every rear-image multipart part below is created with.
     */
    private final String rearImageKey = "imageRear";




    /**
     * Starts null; the NRC lookups further down read getModel().getNrcData() rather than this
     * field.
     */
    private NrcData nrcData = null;

    /**
     * Hands the data manager to BasePresenter; no other setup happens here, so a view must be
     * attached before any request method runs, since each one calls getView().
     */
    public SimRegistrationPresenter(AppDataManager mAppDataManager) {
        super(mAppDataManager);
    }



    /**
     * Reads the whole file into one byte array sized from its length and returns it as Base64 text
     * for embedding in a JSON body. On an IOException, such as a missing or unreadable file, the
     * stack trace is printed and the empty string is returned, so the caller still sends a
     * request, just with an empty image value.
     */
    private String encodeFileToBase64(File file) {
        int size = 0;
        String value = "";
        // try-with-resources closes the stream whether the read completes or throws.
        try (InputStream in = new FileInputStream(file)) {
            // The file length, narrowed to int, sizes a single array that holds the entire image
            // in memory; a 0-byte file gives an empty array.
            size = (int) file.length();
            byte[] bytes = new byte[size];
            in.read(bytes, 0, size);
            // Base64.DEFAULT wraps its output into lines, so the returned text contains newline
            // characters, and the JSON body carries it unchanged.
            value = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            // The error is not passed on: value keeps its initial empty string, which is what the
            // caller receives.
            e.printStackTrace();
        }

        return value;
    }


    /**
     * Sends one ID-document image for OCR as JSON rather than multipart. docType becomes the JSON
     * key of the Base64 text, so idType 1 with docType "imageFront" yields
     * {"idType":1,"imageFront":"..."}. The result reaches the view through onOcrValidated, or
     * through showOcrFailedDialog with a title and message.
     */
    public void submitOcrValidation(Integer idType, String docType, File file) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one logs the view
        // out before any dialog is shown or request is built.
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {
            this.getView().logout();
            return;
        }
        RequestBody requestBody;
        // The dialog is shown only after the session check passes, so the logout path never leaves
        // it open.
        this.getView().showProgressDialog();
        // The reload flag stays true while this request is in flight; both callbacks reset it to
        // false.
        getModel().setReloadRequired(true);
        // idType and file must be non-null: both are dereferenced for logging here, before the
        // body is built, and a null would throw with the dialog already showing.
        AppLogger.logTagged("ocr_validation-idType", idType.toString());
        AppLogger.logTagged("ocr_validation-imagePosition", docType);
        AppLogger.logTagged("ocr_validation-file-length", String.valueOf(file.length()));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idType", idType);
        // Encoding runs on the calling thread before enqueue, so a large image delays this
        // method's return in proportion to its size.
        jsonObject.addProperty(docType, encodeFileToBase64(file));
        // The full JSON, Base64 image included, is written to both loggers, so log size grows with
        // the image.
        Logger.e(jsonObject.toString());
        AppLogger.logTagged("ocr_validation-json", jsonObject.toString());
        // RequestBody.create with a String encodes the text in the charset of the given media
        // type, UTF-8 here.
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Every request in this class passes the model's language and getAuthorizationHeader() as
        // its first two arguments.
        Call<OcrValidation> call = getSimRegService().postOcrValidationCheck(getModel().getLanguage(),getAuthorizationHeader(), requestBody);

        // enqueue returns at once; exactly one of onResponse or onFailure runs later with the
        // outcome.
        call.enqueue(new Callback<OcrValidation>() {
            @Override
            public void onResponse(Call<OcrValidation> call, Response<OcrValidation> response) {
                // The flag and dialog are reset before any branching, so they are cleared on every
                // response path, the logout path included.
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                // When handleHttpStatus returns true for the code, the body is ignored and the
                // view is logged out; the status is decided from the code alone.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    // The status code is logged only after the logout check, so logout responses
                    // leave no code entry.
                    AppLogger.logTagged("ocr_validation-response-code", String.valueOf(response.code()));
                    // Any 2xx hands the parsed body to onOcrValidated; Retrofit yields a null body
                    // for empty 204 or 205 replies, and that null is passed on.
                    if (response.isSuccessful()) {

                        getView().onOcrValidated(response.body());
                    } else {
                        // For other codes the error body is parsed as ApiError with the converter
                        // of the shared Retrofit instance from RetrofitClient, not the one behind
                        // this call; title and message both come from errors.message.
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().showOcrFailedDialog(error.getErrors().getMessage().getTitle(),
                                    error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showOcrFailedDialog("Failed", "Something went wrong.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OcrValidation> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("ocr_validation-onFailure", t.getMessage());
                // onFailure resets the reload flag and dialog just as onResponse does, so a failed
                // call leaves neither set.
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                // UnknownHostException, raised when the host name cannot be resolved, as with no
                // network, gets a retry prompt; every other failure gets the generic text.
                if (t instanceof UnknownHostException) {
                    getView().showOcrFailedDialog("Failed", "Please Try again.");
                } else {
                    getView().showOcrFailedDialog("Failed", "Something went wrong.");
                }
            }
        });
    }


    /**
     * Registers a SIM for a foreign applicant, sending the text parts and up to two images as one
     * multipart request. The outcome reaches the view as onSimRegSuccess or onSimRegFailed. There
     * is no session-key check before the request, and the model's reload flag is not raised,
     * unlike the OCR and eligibility calls.
     */
    public void submitForeignerRegistration(RequestBody otherNumber, RequestBody nrcStateCode,
                                            RequestBody nrcDistrict, RequestBody nrcSecondId,
                                            RequestBody idtype, RequestBody nrcFourId,
                                            RequestBody nrcFirstId, RequestBody address,
                                            RequestBody h_W_C_Id,
                                            RequestBody poiId,
                                            File frontFile, File rearFile) {

        // Each image is optional: a null file leaves its part null, and Retrofit skips a null
        // @Part value, so the request goes out without that part.
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            // Both images are labelled image/jpeg whatever their real format; OkHttp reads the
            // file only when the request body is written, so the file must still exist at send
            // time.
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            // The form part names imageFront and imageRear are fixed; the file's own name is sent
            // as the part's filename.
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        // The dialog is shown only after both parts are built, and every callback path below hides
        // it.
        this.getView().showProgressDialog();

        // Arguments bind by position and their order differs from this method's parameters
        // (nrcFourId and nrcFirstId move ahead, nrcStateCode goes after nrcSecondId), so they must
        // stay aligned with the service method's declaration; a swap would bind a value to the
        // wrong parameter.
        Call<SimReg> call = this.getSimRegService().simRegistrationForeigner(getModel().getLanguage(),
                getAuthorizationHeader(),
                otherNumber, nrcFourId, nrcFirstId, nrcDistrict, nrcSecondId, nrcStateCode,
                idtype, address, h_W_C_Id, poiId, front, rear);

        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // The dialog is hidden before any branching, so it closes on every response path.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                // A status for which handleHttpStatus returns true ends in logout with the body
                // ignored; this path also clears the model's reload flag.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A 2xx can still carry a failure: a non-empty errors.message.message goes
                        // to onSimRegFailed. Any other 2xx, a null body or null errors included,
                        // goes to onSimRegSuccess with the body as it is.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // For a non-2xx code the message is read from the error body through the
                        // shared ApiError converter.
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When conversion fails or errors.message is missing, onSimRegFailed
                            // gets the empty string instead of a server message.
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Transport failures report onSimRegFailed with an empty message; here the view is
                // notified before the dialog is hidden, the reverse of the onResponse order.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }

    /**
     * Same foreign-applicant multipart flow as submitForeignerRegistration, plus the text parts
     * mobileNumber, name and relationship, posted through simRegistrationForeignerOther. Response
     * handling matches that method branch for branch.
     */
    public void submitForeignerOtherRegistration(
            RequestBody otherNumber,
            RequestBody nrcStateCode,
            RequestBody nrcDistrict,
            RequestBody nrcSecondId,
            RequestBody idtype,
            RequestBody nrcFourId,
            RequestBody nrcFirstId,
            RequestBody address,
            RequestBody h_W_C_Id,
            RequestBody poiId,
            RequestBody mobileNumber,
            RequestBody name,
            RequestBody relationship,
            File frontFile, File rearFile) {

        // Front and rear images follow the same rule as in submitForeignerRegistration: a null
        // file sends no part.
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;

        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        this.getView().showProgressDialog();
        // The three extra parts go after poiId and before the images; the NRC parts use the same
        // reordered sequence as submitForeignerRegistration, so the list must match the service
        // declaration position by position.
        Call<SimReg> call = this.getSimRegService().simRegistrationForeignerOther(getModel().getLanguage(), getAuthorizationHeader(),
                otherNumber, nrcFourId, nrcFirstId, nrcDistrict, nrcSecondId, nrcStateCode,
                idtype, address, h_W_C_Id, poiId, mobileNumber, name, relationship, front, rear);
        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // The dialog closes before the status check, so even the logout path leaves it
                // hidden.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                // A handleHttpStatus hit logs out and clears the reload flag without reading the
                // body.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A 2xx whose body carries a non-empty errors.message.message is treated
                        // as a failure; any other 2xx is a success, even with a null body.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx bodies go through the shared ApiError converter; a conversion
                        // failure or a missing message leads to onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // A transport failure notifies the view with an empty message, then hides the
                // dialog.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }


    /**
     * Extends submitForeignerOtherRegistration with a third image sent under part name
     * optionalFile1, posted through simRegistrationForeignerOtherConfirmation. Response handling
     * is the same as in the other foreign-applicant submissions.
     */
    public void submitForeignerOtherConfirmation(
            RequestBody otherNumber,
            RequestBody nrcStateCode,
            RequestBody nrcDistrict,
            RequestBody nrcSecondId,
            RequestBody idtype,
            RequestBody nrcFourId,
            RequestBody nrcFirstId,
            RequestBody address,
            RequestBody h_W_C_Id,
            RequestBody poiId,
            RequestBody mobileNumber,
            RequestBody name,
            RequestBody relationship,
            File frontFile, File rearFile, File optionalFile) {

        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        // optionalFile is required despite its name: its length is read here and it is wrapped
        // with no null check, so a null argument throws before the dialog appears and nothing is
        // sent.
        AppLogger.logTagged("optionalFile1-length", String.valueOf(optionalFile.length()));
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        // The third image is always attached and, like the others, labelled image/jpeg.
        RequestBody optionalBody = RequestBody.create(MediaType.parse("image/jpeg"), optionalFile);
        MultipartBody.Part optionalPart = MultipartBody.Part.createFormData("optionalFile1", optionalFile.getName(), optionalBody);

        this.getView().showProgressDialog();
        // The optionalFile1 part goes last, after front and rear; the text parts keep the same
        // positional order as submitForeignerOtherRegistration.
        Call<SimReg> call = this.getSimRegService().simRegistrationForeignerOtherConfirmation(getModel().getLanguage(), getAuthorizationHeader(),
                otherNumber, nrcFourId, nrcFirstId, nrcDistrict, nrcSecondId, nrcStateCode,
                idtype, address, h_W_C_Id, poiId, mobileNumber, name, relationship, front, rear, optionalPart);
        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // Hiding the dialog first means every later branch, the logout path included,
                // finds it already closed.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // Success still depends on the body: a non-empty errors.message.message
                        // turns a 2xx into onSimRegFailed.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // A non-2xx reply is read through the shared ApiError converter; a failed
                        // read or missing message gives onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Network-level failures end with onSimRegFailed("") and then a hidden dialog.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }




    /**
     * Foreign-applicant submission with the extra optionalFile1 image but without mobileNumber,
     * name or relationship, posted through simRegistrationForeignerConfirmation. It shares the
     * response handling of the other submissions.
     */
    public void submitForeignerConfirmation(RequestBody otherNumber, RequestBody nrcStateCode,
                                            RequestBody nrcDistrict, RequestBody nrcSecondId,
                                            RequestBody idtype, RequestBody nrcFourId,
                                            RequestBody nrcFirstId, RequestBody address,
                                            RequestBody h_W_C_Id,
                                            RequestBody poiId,
                                            File frontFile, File rearFile, File optionalFile) {
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        // optionalFile must be non-null: it is dereferenced here and wrapped later with no check,
        // while front and rear may each be null.
        AppLogger.logTagged("optionalFile1-length", String.valueOf(optionalFile.length()));
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        // The optionalFile1 part is built unconditionally after the optional front and rear parts.
        RequestBody optionalBody = RequestBody.create(MediaType.parse("image/jpeg"), optionalFile);
        MultipartBody.Part optionalPart = MultipartBody.Part.createFormData("optionalFile1", optionalFile.getName(), optionalBody);

        this.getView().showProgressDialog();
        // Text parts follow the same reordered sequence as submitForeignerRegistration, and the
        // three image parts come last in the order front, rear, optionalFile1.
        Call<SimReg> call = this.getSimRegService().simRegistrationForeignerConfirmation(getModel().getLanguage(), getAuthorizationHeader(),
                otherNumber, nrcFourId, nrcFirstId, nrcDistrict, nrcSecondId, nrcStateCode,
                idtype, address, h_W_C_Id, poiId, front, rear, optionalPart);
        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                // When handleHttpStatus flags the code, the reload flag is cleared and the view
                // logs out; nothing else runs.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A 2xx whose body reports a non-empty error message goes to
                        // onSimRegFailed; otherwise onSimRegSuccess receives the body, possibly
                        // null.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx replies are parsed as ApiError with the shared converter; any
                        // exception on the way ends in onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Transport failure: empty-message onSimRegFailed, then the dialog is hidden.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }

    /**
     * Submits a registration with the NRC parts, dob, poiType and poiNo, plus optional front and
     * rear images, through simRegistrationMyNationalsNormal. None of the MyNationals submissions
     * below send address or otherNumber parts; each adds its own extra parts on top of this set.
     */
    public void submitMyNationalsNormal(RequestBody nrcFourId, RequestBody poiType,
                                        RequestBody nrcFirstId, RequestBody nrcStateCode,
                                        RequestBody dob, RequestBody poiNo, RequestBody nrcDistrict,
                                        RequestBody nrcSecondId,
                                        File frontFile, File rearFile) {

        // Null front or rear files leave their parts null, and Retrofit leaves a null part out of
        // the request.
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;

        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        this.getView().showProgressDialog();


        // The service call takes the NRC parts as four, first, district, second, state, then dob,
        // poiType and poiNo, which differs from this method's parameter order; keep it aligned
        // with the service declaration.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsNormal(getModel().getLanguage(),
                getAuthorizationHeader(), nrcFourId, nrcFirstId, nrcDistrict,
                nrcSecondId, nrcStateCode, dob, poiType, poiNo, front, rear);

        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // The dialog is hidden before the status check, so no response path leaves it
                // open.
                getView().hideProgressDialog();
                // In this method the logout check runs before the response code is logged, so a
                // logout reply leaves no code entry.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                    // String.valueOf(response) logs the Response's toString summary, not its body.
                    AppLogger.logTagged("presenter-callApiSimReg-response", String.valueOf(response));
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));

                        // A 2xx with a non-empty errors.message.message is still reported as
                        // onSimRegFailed with that text; a null body or empty message counts as
                        // success.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx error bodies go through the shared ApiError converter, and a
                        // conversion failure yields onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // A transport failure reaches the view as onSimRegFailed with an empty message
                // before the dialog is hidden.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }


    /**
     * Adds mobileNumber, name and relationalship to the parts of submitMyNationalsNormal, posted
     * through simRegistrationMyNationalsNormalOther. Here the second parameter is named poiId; it
     * is passed right after dob, where submitMyNationalsNormal passes poiType.
     */
    public void submitMyNationalsNormalOther(RequestBody nrcFourId, RequestBody poiId,
                                             RequestBody nrcFirstId, RequestBody nrcStateCode,
                                             RequestBody dob, RequestBody poiNo,
                                             RequestBody nrcDistrict,
                                             RequestBody nrcSecondId,
                                             RequestBody mobileNumber, RequestBody name,
                                             RequestBody relationalship,
                                             File frontFile, File rearFile) {

        // Images follow the usual rule: a null file is simply not sent.
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        this.getView().showProgressDialog();

        // The extra parts follow poiNo in the order mobileNumber, name, relationalship, then the
        // two images; the positions must match the service declaration.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsNormalOther(
                getModel().getLanguage(), getAuthorizationHeader(),
                nrcFourId, nrcFirstId, nrcDistrict,
                nrcSecondId, nrcStateCode, dob, poiId,
                poiNo, mobileNumber, name, relationalship, front, rear);

        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // Dialog closes first, so every branch below runs with it already hidden.
                getView().hideProgressDialog();
                // The logout check precedes the code and response logging, as in
                // submitMyNationalsNormal.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                    AppLogger.logTagged("presenter-callApiSimReg-response", String.valueOf(response));
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));

                        // A 2xx body carrying a non-empty error message is routed to
                        // onSimRegFailed; any other 2xx goes to onSimRegSuccess.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx error bodies are parsed as ApiError; any exception falls back to
                        // onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Transport errors produce onSimRegFailed(""), then the dialog is hidden.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }

    /**
     * submitMyNationalsNormalOther plus a required third image under optionalFile1, posted through
     * simRegistrationMyNationalsNormalOtherConfirmation.
     */
    public void submitMyNationalsNormalOtherConfirmation(RequestBody nrcFourId, RequestBody poiId,
                                                         RequestBody nrcFirstId, RequestBody nrcStateCode,
                                                         RequestBody dob, RequestBody poiNo,
                                                         RequestBody nrcDistrict, RequestBody nrcSecondId,
                                                         RequestBody mobileNumber, RequestBody name,
                                                         RequestBody relationalship, File frontFile,
                                                         File rearFile, File optionalFile) {
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        // optionalFile must be non-null; it is dereferenced here before any part is built, so a
        // null throws before the dialog is shown.
        AppLogger.logTagged("optionalFile1-length", String.valueOf(optionalFile.length()));
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        // The optionalFile1 part is always created and sent last, after front and rear.
        RequestBody optionalBody = RequestBody.create(MediaType.parse("image/jpeg"), optionalFile);
        MultipartBody.Part optionalPart = MultipartBody.Part.createFormData("optionalFile1", optionalFile.getName(), optionalBody);

        this.getView().showProgressDialog();
        // Order is the NRC parts, dob, poiId, poiNo, mobileNumber, name, relationalship, then
        // front, rear and the optional part; keep it aligned with the service declaration.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsNormalOtherConfirmation(getModel().getLanguage(), getAuthorizationHeader(),
                nrcFourId, nrcFirstId, nrcDistrict, nrcSecondId,
                nrcStateCode, dob, poiId, poiNo, mobileNumber, name
                , relationalship, front, rear, optionalPart);
        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // Dialog hidden up front; the response code is logged before the logout check in
                // this method.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A 2xx whose body carries a non-empty errors.message.message becomes
                        // onSimRegFailed; other 2xx replies become onSimRegSuccess.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx error bodies use the shared ApiError converter, with
                        // onSimRegFailed("") when conversion or the message lookup throws.
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Transport failures report an empty message and hide the dialog.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }



    /**
     * submitMyNationalsNormal plus the required optionalFile1 image, posted through
     * simRegistrationMyNationalsNormalConfirmation; its second parameter is named poiId and
     * occupies the slot after dob.
     */
    public void submitMyNationalsNormalConfirmation(RequestBody nrcFourId, RequestBody poiId,
                                                    RequestBody nrcFirstId, RequestBody nrcStateCode,
                                                    RequestBody dob, RequestBody poiNo,
                                                    RequestBody nrcDistrict, RequestBody nrcSecondId,
                                                    File frontFile, File rearFile,
                                                    File optionalFile) {
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        // optionalFile is dereferenced without a null check, so callers must always supply it;
        // front and rear stay optional.
        AppLogger.logTagged("optionalFile1-length", String.valueOf(optionalFile.length()));
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        // The third image is attached unconditionally and labelled image/jpeg like the others.
        RequestBody optionalBody = RequestBody.create(MediaType.parse("image/jpeg"), optionalFile);
        MultipartBody.Part optionalPart = MultipartBody.Part.createFormData("optionalFile1", optionalFile.getName(), optionalBody);

        this.getView().showProgressDialog();
        // Passed as the NRC parts, dob, poiId, poiNo, then the three image parts in front, rear,
        // optional order.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsNormalConfirmation(getModel().getLanguage(), getAuthorizationHeader(),
                nrcFourId, nrcFirstId, nrcDistrict, nrcSecondId,
                nrcStateCode, dob, poiId, poiNo, front, rear, optionalPart);
        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // Closing the dialog first keeps it from staying open on any branch.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A non-empty error message inside a 2xx body is reported as failure;
                        // everything else in the 2xx range counts as success.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // The error body of a non-2xx reply is parsed as ApiError; on any
                        // exception the view gets onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // A transport failure produces an empty-message failure callback, then the dialog
                // is hidden.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }

    /**
     * submitMyNationalsNormalOther plus a parentPoiId part, posted through
     * simRegistrationMyNationalsOtherStudent. Front and rear images stay optional, and the
     * response handling matches the other submissions.
     */
    public void submitMyNationalsOtherStudent(RequestBody nrcFourId, RequestBody poiId,
                                              RequestBody nrcFirstId, RequestBody nrcStateCode,
                                              RequestBody dob, RequestBody poiNo,
                                              RequestBody nrcDistrict,
                                              RequestBody nrcSecondId,
                                              RequestBody mobileNumber, RequestBody name,
                                              RequestBody relationship,
                                              RequestBody parentPoiId, File frontFile, File rearFile) {
        // Null image files produce null parts, which Retrofit omits from the request.
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        this.getView().showProgressDialog();

        // parentPoiId is passed after relationship and just before the images; the sequence must
        // match the service declaration.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsOtherStudent(
                getModel().getLanguage(), getAuthorizationHeader(),
                nrcFourId, nrcFirstId, nrcDistrict,
                nrcSecondId, nrcStateCode, dob, poiId,
                poiNo, mobileNumber, name, relationship, parentPoiId, front, rear);

        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // Dialog hidden first; the response code is logged before the logout check here.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A 2xx carrying a non-empty errors.message.message fails via
                        // onSimRegFailed; other 2xx replies succeed, including a null body.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx error bodies are converted to ApiError; any exception leads to
                        // onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Transport failures reach the view as an empty-message failure before the dialog
                // is hidden.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }


    /**
     * submitMyNationalsOtherStudent plus the required optionalFile1 image, posted through
     * simRegistrationMyNationalsOtherStudentConfirmation.
     */
    public void submitMyNationalsOtherStudentConfirmation(RequestBody nrcFourId, RequestBody poiId,
                                                          RequestBody nrcFirstId, RequestBody nrcStateCode,
                                                          RequestBody dob, RequestBody poiNo,
                                                          RequestBody nrcDistrict, RequestBody nrcSecondId,
                                                          RequestBody mobileNumber, RequestBody name,
                                                          RequestBody relationship, RequestBody parentPoiId,
                                                          File frontFile,
                                                          File rearFile, File optionalFile) {
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        // optionalFile is used here before any check, so a null value throws before the request is
        // built or the dialog shown.
        AppLogger.logTagged("optionalFile1-length", String.valueOf(optionalFile.length()));
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        // The optionalFile1 part is always built and goes after front and rear in the call.
        RequestBody optionalBody = RequestBody.create(MediaType.parse("image/jpeg"), optionalFile);
        MultipartBody.Part optionalPart = MultipartBody.Part.createFormData("optionalFile1", optionalFile.getName(), optionalBody);

        this.getView().showProgressDialog();
        // Order is the NRC parts, dob, poiId, poiNo, mobileNumber, name, relationship,
        // parentPoiId, then front, rear and optional; it must follow the service declaration.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsOtherStudentConfirmation(getModel().getLanguage(), getAuthorizationHeader(),
                nrcFourId, nrcFirstId, nrcDistrict, nrcSecondId,
                nrcStateCode, dob, poiId, poiNo, mobileNumber, name, relationship, parentPoiId, front, rear, optionalPart);
        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // The dialog is hidden before branching, so it never stays open after a response.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A failure message inside a 2xx body goes to onSimRegFailed; otherwise
                        // onSimRegSuccess receives the body.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx replies are read as ApiError through the shared converter; a
                        // conversion failure or missing message gives onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Transport failure: onSimRegFailed(""), then the dialog is hidden.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }


    /**
     * submitMyNationalsNormal plus a rid part, posted through simRegistrationMyNationalsStudent,
     * with optional front and rear images and the shared response handling.
     */
    public void submitMyNationalsStudent(RequestBody nrcFourId, RequestBody poiType,
                                         RequestBody nrcFirstId, RequestBody nrcStateCode,
                                         RequestBody dob, RequestBody poiNo, RequestBody nrcDistrict
            , RequestBody nrcSecondId,
                                         RequestBody rid,
                                         File frontFile, File rearFile) {

        // As elsewhere, a null image file means that part is absent from the request.
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        this.getView().showProgressDialog();

        // rid is passed right after poiNo and before the images; the NRC parts use the same
        // reordered sequence as submitMyNationalsNormal.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsStudent(getModel().getLanguage(),
                getAuthorizationHeader(), nrcFourId, nrcFirstId, nrcDistrict,
                nrcSecondId, nrcStateCode, dob, poiType, poiNo,rid, front, rear);

        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // Dialog hidden first, then the code is logged, then the logout check runs.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A 2xx body with a non-empty error message is treated as failure; any
                        // other 2xx counts as success.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx error bodies go through the shared ApiError converter, with an
                        // empty message when that fails.
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // On transport failure the view gets an empty failure message and the dialog is
                // hidden.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });
    }


    /**
     * submitMyNationalsStudent plus the required optionalFile1 image, posted through
     * simRegistrationMyNationalsStudentConfirmation.
     */
    public void submitMyNationalsStudentConfirmation(RequestBody nrcFourId, RequestBody poiType,
                                                     RequestBody nrcFirstId, RequestBody nrcStateCode,
                                                     RequestBody dob, RequestBody poiNo,
                                                     RequestBody nrcDistrict, RequestBody nrcSecondId,
                                                     RequestBody rid,
                                                     File frontFile, File rearFile, File optionalFile) {
        MultipartBody.Part front = null;
        MultipartBody.Part rear = null;
        // optionalFile must not be null: its length is read here before anything else, so a null
        // throws before any request exists.
        AppLogger.logTagged("optionalFile1-length", String.valueOf(optionalFile.length()));
        if (frontFile != null) {
            AppLogger.logTagged("frontImage", frontFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(frontFile.length()));
            RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpeg"), frontFile);
            front = MultipartBody.Part.createFormData("imageFront", frontFile.getName(), frontBody);

        }
        if (rearFile != null) {
            AppLogger.logTagged("backImage", rearFile.getName());
            AppLogger.logTagged("backImage-length", String.valueOf(rearFile.length()));
            RequestBody rearBody = RequestBody.create(MediaType.parse("image/jpeg"), rearFile);
            rear = MultipartBody.Part.createFormData("imageRear", rearFile.getName(), rearBody);
        }
        // The optionalFile1 part is built unconditionally and is the last argument of the call.
        RequestBody optionalBody = RequestBody.create(MediaType.parse("image/jpeg"), optionalFile);
        MultipartBody.Part optionalPart = MultipartBody.Part.createFormData("optionalFile1", optionalFile.getName(), optionalBody);
        this.getView().showProgressDialog();
        // Passed as the NRC parts, dob, poiType, poiNo, rid, then front, rear and optional,
        // matching the service declaration by position.
        Call<SimReg> call = this.getSimRegService().simRegistrationMyNationalsStudentConfirmation(
                getModel().getLanguage(), getAuthorizationHeader(), nrcFourId, nrcFirstId, nrcDistrict,
                nrcSecondId, nrcStateCode, dob, poiType, poiNo,rid, front, rear, optionalPart);
        call.enqueue(new Callback<SimReg>() {
            @Override
            public void onResponse(Call<SimReg> call, Response<SimReg> response) {
                // The dialog is closed first so no later branch leaves it showing.
                getView().hideProgressDialog();
                AppLogger.logTagged("callApiSimReg-response-code", String.valueOf(response.code()));
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                        // A 2xx body carrying a non-empty errors.message.message is reported
                        // through onSimRegFailed; other 2xx replies reach onSimRegSuccess.
                        if (response.body() != null && response.body().getErrors() != null && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                            getView().onSimRegFailed(response.body().getErrors().getMessage().getMessage());
                        } else {
                            getView().onSimRegSuccess(response.body());
                        }
                    } else {
                        // Non-2xx error bodies are parsed as ApiError; any exception ends in
                        // onSimRegFailed("").
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        try {
                            error = (ApiError) converter.convert(response.errorBody());
                            AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                            getView().onSimRegFailed(error.getErrors().getMessage().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().onSimRegFailed("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SimReg> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimReg-onFailure", t.getMessage());
                // Transport failures give onSimRegFailed(""), followed by hiding the dialog.
                getView().onSimRegFailed("");
                getView().hideProgressDialog();

            }
        });

    }


    /**
     * Asks the server whether the given NRC may register by posting {"nID": nrc} as JSON; nrc
     * "ABC" gives {"nID":"ABC"}. A 2xx goes to onEligibilityChecked with the body, and any other
     * status to onEligibilityError without reading the error body.
     */
    public void checkSimRegEligibility(String nrc){
        // A missing or empty session key logs the view out before the dialog is shown or the
        // request is built.
        if(TextUtils.isEmpty(getModel().getCachedSessionKey())||getModel().getCachedSessionKey().equals("")){
            this.getView().logout();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nID",nrc);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        this.getView().showProgressDialog();
        // The reload flag marks the request as in flight; both callbacks reset it.
        getModel().setReloadRequired(true);

        // The same service method serves checkSimRegEligibilityWithOther; only the JSON body
        // differs.
        Call<RegistrationEligibility> call = this.getSimRegService().postCheckSimRegEligibility(getModel().getLanguage(),
                getAuthorizationHeader(), requestBody);

        call.enqueue(new Callback<RegistrationEligibility>() {
            @Override
            public void onResponse(Call<RegistrationEligibility> call, Response<RegistrationEligibility> response) {
                // Flag and dialog are reset before the session check below, so they are cleared
                // even when the response is then dropped.
                getModel().setReloadRequired(false);
               getView().hideProgressDialog();
               // If the session key was cleared while the request was in flight, the response is
               // dropped and no view callback runs.
               if(getModel()!=null&&!TextUtils.isEmpty(getModel().getCachedSessionKey())){
                   // A status flagged by handleHttpStatus logs the view out and skips the body.
                   if (handleHttpStatus(response.code())) {
                       getModel().setReloadRequired(false);
                       getView().hideProgressDialog();
                       getView().logout();
                       return;
                   }else {
                       if (response.isSuccessful()) {
                           AppLogger.logTagged("response-code", new Gson().toJson(response.code()));
                           getView().onEligibilityChecked(response.body());
                       } else {
                           // Non-2xx replies give onEligibilityError with no arguments; any error
                           // body the server sent is not read.
                           getView().onEligibilityError();
                       }
                   }
               }
            }

            @Override
            public void onFailure(Call<RegistrationEligibility> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimRegEligibility-onFailure", t.getMessage());
                // A transport failure is reported through onSimRegFailed with an empty message,
                // not onEligibilityError, so the view handles it on the registration-failure path.
                getView().onSimRegFailed("");
              getModel().setReloadRequired(false);
                getView().hideProgressDialog();
            }
        });

    }


    /**
     * Same endpoint and handling as checkSimRegEligibility, with otherNumber added to the JSON;
     * nrc "N" and otherNumber "M" give {"nID":"N","otherNumber":"M"}.
     */
    public void checkSimRegEligibilityWithOther(String nrc,String otherNumber){
        if(TextUtils.isEmpty(getModel().getCachedSessionKey())||getModel().getCachedSessionKey().equals("")){
            this.getView().logout();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nID",nrc);
        jsonObject.addProperty("otherNumber",otherNumber);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        this.getView().showProgressDialog();
        // Raised here while the request is pending; both callbacks clear it.
        getModel().setReloadRequired(true);
        Call<RegistrationEligibility> call = this.getSimRegService().postCheckSimRegEligibility(getModel().getLanguage(), getAuthorizationHeader(), requestBody);
        call.enqueue(new Callback<RegistrationEligibility>() {
            @Override
            public void onResponse(Call<RegistrationEligibility> call, Response<RegistrationEligibility> response) {
                // The reload flag and dialog are reset before the session check, so a dropped
                // response still clears them.
                getModel().setReloadRequired(false);
               getView().hideProgressDialog();
                // A session key cleared while waiting means the reply is ignored with no view
                // callback.
                if(getModel()!=null&&!TextUtils.isEmpty(getModel().getCachedSessionKey())){
                    if(handleHttpStatus(response.code())){
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }else {
                        // Only a 2xx reaches onEligibilityChecked; the body may be null if the
                        // server sent none.
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("response-code", new Gson().toJson(response.code()));
                            getView().onEligibilityChecked(response.body());
                        } else {
                            // Other statuses produce onEligibilityError without reading the error
                            // body.
                            getView().onEligibilityError();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<RegistrationEligibility> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("callApiSimRegEligibility-onFailure", t.getMessage());
                // Transport failures use onSimRegFailed(""), as in checkSimRegEligibility.
                getView().onSimRegFailed("");
              getModel().setReloadRequired(false);
                getView().hideProgressDialog();
            }
        });

    }

    /**
     * Requests an OTP for otherNumber by posting {"otherNumber": otherNumber}. Success needs both
     * a 2xx status and a non-null data field in the body, and then onOtpRequested receives the
     * body; other outcomes call showError. The reload flag is not raised for this request, though
     * the logout path clears it.
     */
    public void requestOtpForOtherNumber(String otherNumber) {

        // Without a session key the view is logged out and no request is sent.
        if(TextUtils.isEmpty(getModel().getCachedSessionKey())||getModel().getCachedSessionKey().equals("")){
            this.getView().logout();
            return;
        }
        // The dialog is shown before the body is built and is hidden on every callback path below.
        this.getView().showProgressDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("otherNumber", otherNumber);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        Call<RequestOtpResponse> call = this.getSimRegService().requestOtpForOtherSimRegistration(
                getModel().getLanguage(), getAuthorizationHeader(), requestBody);
        call.enqueue(new Callback<RequestOtpResponse>() {
            @Override
            public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {
                // The status code is logged before the dialog is hidden, on every response.
                AppLogger.logTagged("callGetOtpForOtherSimRegistration-onResponse", String.valueOf(response.code()));
                getView().hideProgressDialog();

                // A status flagged by handleHttpStatus leads to logout, clearing the reload flag
                // and ignoring the body.
                if(handleHttpStatus(response.code())){
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    // A non-null data field is what marks success; a 2xx whose data is null falls
                    // through to the error branch below.
                    if (response.isSuccessful()&&response.body().getData()!=null) {
                        AppLogger.logTagged("callGetOtpForOtherSimRegistration-onSuccess", new Gson().toJson(response.body()));
                        getView().onOtpRequested(response.body());
                    } else {
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        // The error body is read only when present. A 2xx response with null data
                        // has no error body, so the view gets showError with an empty message.
                        if (response.errorBody() != null) {
                            try {
                                error = (ApiError) converter.convert(response.errorBody());
                                AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                                getView().showError(error.getErrors().getMessage().getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().showError("");
                            }

                        } else {
                            getView().showError("");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
                // The failure message is logged before the stack trace is printed.
                AppLogger.logTagged("callGetOtpForOtherSimRegistration-onFailure", t.getMessage());
                t.printStackTrace();
                getView().hideProgressDialog();
                // Transport failures show a fixed message rather than the empty string used for
                // unreadable error bodies.
                getView().showError("Something went wrong");
            }
        });

    }

    /**
     * Builds the list of state codes from the model's cached NRC data in list order, so position i
     * here matches index i passed to getTownshipCodes. Returns null when nothing is cached and an
     * empty list when the cached list has no entries; a new list is built on each call.
     */
    public ArrayList<String> getNrcStateCodes() {

        // Null signals that the NRC data has not been cached in the model yet; callers must check
        // for it.
        if(getModel().getNrcData()==null){
            return null;
        }
        NrcData data = getModel().getNrcData();
        ArrayList<String> codes = new ArrayList<>();
        // The loop walks the cached entries by index, so the result keeps their order.
        for (int i = 0; i < data.getData().getAttribute().getNrcData().size(); i++) {
            codes.add(data.getData().getAttribute().getNrcData().get(i).getStatecode());
        }


        return codes;
    }

    /**
     * Returns the township codes of the state entry at index, using the same indexing as the list
     * from getNrcStateCodes; index 0 gives the codes of the first state code in that list. Returns
     * null when no NRC data is cached.
     */
    public ArrayList<String> getTownshipCodes(int index) {
        if(getModel().getNrcData()==null){
            return null;
        }
        // index must be within the cached entry list; List.get throws for an index outside it.
        return getModel().getNrcData().getData().getAttribute().getNrcData().get(index).getTownShipCode();
    }

    /**
     * Delivers the home profile to onProfileLoaded, from the model's cache when present or else
     * from the home API. A non-2xx reply or a transport failure delivers null, so the view must
     * accept a null profile. A fetched profile is handed to the view only; this method does not
     * store it in the model.
     */
    public void loadUserProfile(){
        // Without a session key the view is logged out, even when a cached profile exists.
        if(TextUtils.isEmpty(getModel().getCachedSessionKey())||getModel().getCachedSessionKey().equals("")){
            this.getView().logout();
            return;
        }
        // A cached profile returns at once, with no dialog and no request.
        if(getModel().getHomeProfile()!=null){
            this.getView().onProfileLoaded(getModel().getHomeProfile());
            return;
        }
        this.getView().showProgressDialog();
        // The reload flag is raised only when a network fetch actually starts.
        getModel().setReloadRequired(true);

        // This request goes through the home API service rather than the SIM registration service.
        Call<HomeProfile> call = this.getHomeApiService().apiServiceGetProfile(getModel().getLanguage(), getAuthorizationHeader());
        call.enqueue(new Callback<HomeProfile>() {
            @Override
            public void onResponse(Call<HomeProfile> call, Response<HomeProfile> response) {
                AppLogger.logTagged("getUserProfile-response-code", String.valueOf(response.code()));
                // The flag and dialog are reset first, so the logout branch below does not repeat
                // them.
                getModel().setReloadRequired(false);
              getView().hideProgressDialog();
                // A session key cleared while the request was pending means the reply is dropped
                // and onProfileLoaded is not called.
                if(getModel()!=null&&!TextUtils.isEmpty(getModel().getCachedSessionKey())){
                    // On a handleHttpStatus hit the view is logged out and never receives a
                    // profile.
                    if(handleHttpStatus(response.code())){
                        getView().logout();
                        return;
                    }else {
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("getUserProfile-response-code", new Gson().toJson(response.code()));
                            getView().onProfileLoaded(response.body());
                        } else {
                            // A non-2xx reply is reported as a null profile rather than an error
                            // callback.
                            getView().onProfileLoaded(null);
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<HomeProfile> call, Throwable t) {
              // On transport failure the flag and dialog are reset and the view gets a null
              // profile, the same as for a non-2xx reply.
              getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                getView().onProfileLoaded(null);

            }
        });

    }

    /**
     * Asks the shop service to resend an OTP. flexiPlan is sent as requestId and sendType as
     * requestType; sendType "T", flexiPlan 5 and otherNumber "M" give
     * {"requestId":5,"requestType":"T","otherNumber":"M"}. Success reaches the view through
     * onBalanceTransferred with the BalanceTransfer body.
     */
    public void resendOtp(String sendType, Integer flexiPlan,String otherNumber){
        // With no session key this returns silently, with no logout and no dialog, unlike the
        // other request methods here.
        if(getModel().getCachedSessionKey()==null||TextUtils.isEmpty(getModel().getCachedSessionKey()))return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("requestId",flexiPlan);
        jsonObject.addProperty("requestType",sendType);
        jsonObject.addProperty("otherNumber",otherNumber);
        // The JSON, including otherNumber, is written to both loggers before the request is built.
        Logger.e(jsonObject.toString());
        AppLogger.logTagged("json",jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The reload flag is not raised for this request; only the logout path below touches it.
        this.getView().showProgressDialog();
        // Unlike the other calls in this class, this one goes through the shop API service.
        Call<BalanceTransfer> call = this.getShopApiService().resendOTP(getModel().getLanguage(), getAuthorizationHeader(), requestBody);
        call.enqueue(new Callback<BalanceTransfer>() {
            @Override
            public void onResponse(Call<BalanceTransfer> call, Response<BalanceTransfer> response) {
                AppLogger.logTagged("response-code", String.valueOf(response.code()));
                // handleHttpStatus is checked before the dialog is hidden; on that path logout
                // also hides the dialog and clears the reload flag.
                if(handleHttpStatus(response.code())){
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }else {
                    // For every other status the dialog is hidden before the body is examined.
                    getView().hideProgressDialog();
                    // Any 2xx passes the body to onBalanceTransferred, even a null one.
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("response-body", new Gson().toJson(response.body()));
                        getView().onBalanceTransferred(response.body());
                    } else {
                        Converter converter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                        ApiError error;
                        // A non-2xx with no error body ends with only the hidden dialog and no
                        // further view callback; a present but unreadable body shows an empty
                        // error.
                        if (response.errorBody() != null) {
                            try {
                                error = (ApiError) converter.convert(response.errorBody());
                                AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                                getView().showError(error.getErrors().getMessage().getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().showError("");
                            }

                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("response-onFailure", t.getMessage());
                // A transport failure hides the dialog and shows an empty error message.
                getView().hideProgressDialog();
                getView().showError("");
            }
        });

    }


}
