/*
 * Handles the OTP step of the fnf flow: resendOtp asks for a new code and validateOtp submits the
 * user's code, both keyed by an integer requestId. Each method needs the cached session key, sends
 * a JSON body with a Bearer token, sets isReloadRequired while the call runs and clears it on
 * every callback. Successful bodies are handed to the view unchanged. validateOtp also decodes
 * error bodies into ApiError so it can show a server title and message.
 */
package mm.cws.telenor.app.mvp.fnf.presenter

import android.text.TextUtils
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.apierror.ApiError
import mm.cws.telenor.app.mvp.model.fnf.ResendOtpResponse
import mm.cws.telenor.app.mvp.model.fnf.ValidateOtpResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.fnf.FnfOtpResultView
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.utils.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

/**
 * Keeps no state between calls; the requestId has to be supplied by the caller each time.
 */
class OtpPresenter<V : FnfOtpResultView>(private val dataManager: AppDataManager) :
    BasePresenter<V>(dataManager), MvpPresenter<V> {


    /**
     * Call the resend otp api response.
     *
     * @param requestType The request type of resend OTP.
     * @param requestId Resend OTP request id.
     */
    fun resendOtp(
        requestId: Int,
        requestType: String
    ) {
        // An empty or missing session key skips the request and logs the view out.
        if (!TextUtils.isEmpty(dataManager.cachedSessionKey) && dataManager.cachedSessionKey != "") {

            dataManager.isReloadRequired = true
            view.showProgressDialog()

            // prepare request body
            val requestObject = JsonObject()
            requestObject.addProperty("requestType", requestType)
            // requestId is added as a JSON number and requestType as a string, so a requestId of
            // 12 is sent as 12, not "12".
            requestObject.addProperty("requestId", requestId)

            // create request body
            val bodyRequest =
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestObject.toString())

            // call api service
            val callback = accountApiService.callResendOtp(
                dataManager.language,
                "Bearer " + dataManager.cachedSessionKey,
                bodyRequest
            )

            // place api call
            callback.enqueue(object : Callback<ResendOtpResponse> {
                // A transport failure clears the flag, hides the dialog and shows a generic error.
                override fun onFailure(call: Call<ResendOtpResponse>, t: Throwable) {
                    t.printStackTrace()
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                    view.showError("Something went wrong.")
                }

                override fun onResponse(
                    call: Call<ResendOtpResponse>,
                    response: Response<ResendOtpResponse>
                ) {
                    // A code claimed by handleHttpStatus is treated as an expired session, so the
                    // view logs out and nothing else runs.
                    if (handleHttpStatus(response.code())) {
                        dataManager.isReloadRequired = false
                        // token expired and login again
                        view.hideProgressDialog()
                        view.logout()
                        return
                    }
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                    if (response.isSuccessful) {
                        // A successful response with no body only hides the dialog.
                        response.body()?.let { view.showResendOtpResult(it) }
                    } else {
                        // Error responses from resend are left to showGenericError, unlike
                        // validateOtp, which parses them itself.
                        showGenericError(response)
                    }
                }
            })

        } else {
            view.logout()
        }
    }

    /**
     * Call the validate otp api response.
     * @param otp The otp value string
     * @param requestId Resend OTP request id.
     */
    fun validateOtp(otp: String, requestId: Int) {
        if (!TextUtils.isEmpty(dataManager.cachedSessionKey) && dataManager.cachedSessionKey != "") {

            dataManager.isReloadRequired = true
            view.showProgressDialog()

            // prepare request body
            val requestObject = JsonObject()
            requestObject.addProperty("otp", otp)
            // The body pairs the entered otp string with the requestId number.
            requestObject.addProperty("requestId", requestId)

            // create request body
            val bodyRequest =
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestObject.toString())

            // call api service
            val callback = accountApiService.callValidateOtpResponse(
                dataManager.language,
                "Bearer " + dataManager.cachedSessionKey,
                bodyRequest
            )

            // place api call
            callback.enqueue(object : Callback<ValidateOtpResponse> {
                override fun onFailure(call: Call<ValidateOtpResponse>, t: Throwable) {
                    t.printStackTrace()
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                    view.showError("Something went wrong.")
                }

                override fun onResponse(
                    call: Call<ValidateOtpResponse>,
                    response: Response<ValidateOtpResponse>
                ) {
                    if (handleHttpStatus(response.code())) {
                        dataManager.isReloadRequired = false
                        // token expired and login again
                        view.hideProgressDialog()
                        view.logout()
                        return
                    }
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                    // Success passes the whole ValidateOtpResponse to the view as is; this
                    // presenter does not inspect its contents.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            response.body()?.let { view.showValidateOtpResult(it) }
                        }
                    } else {
                        // The error body is decoded with the converter from RetrofitClient's
                        // Retrofit instance; the empty annotation array means no annotations are
                        // given for converter lookup.
                        val converter: Converter<ResponseBody, ApiError> =
                            RetrofitClient.getClient().responseBodyConverter(
                                ApiError::class.java,
                                arrayOfNulls<Annotation>(0)
                            )
                        val error: ApiError?

                        if (response.errorBody() != null) {
                            try {
                                error = response.errorBody()?.let { converter.convert(it) }
                                // The message is logged before anything is shown, as an empty
                                // string when it is absent.
                                val errorMessage = error?.errors?.message?.message ?: ""
                                AppLogger.logErrorMessage(
                                    "error message",
                                    errorMessage
                                )

                                // Each missing field falls back on its own: an error with a title
                                // but no message shows that title with Something went wrong.
                                view.showMessage(
                                    error?.errors?.message?.title ?: "Invalid Otp",
                                    error?.errors?.message?.message ?: "Something went wrong"
                                )
                            } catch (e: IOException) {
                                e.printStackTrace()
                                view.showError("")
                            }

                        }
                    }
                }
            })

        } else {
            // Without a session key no validation request is sent.
            view.logout()
        }


    }
}
