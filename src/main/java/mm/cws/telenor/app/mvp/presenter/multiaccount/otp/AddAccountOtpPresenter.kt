/*
 * Handles the OTP step of adding an account: resending a code and validating the one the user
 * entered. Both methods check the session token first, build a small JSON body, show a progress
 * dialog and enqueue a Retrofit call with the language and a Bearer token. Their callbacks share
 * one shape. A status flagged by handleHttpStatus logs the user out, and a 2xx reply with data
 * goes to the view. Any other reply with an error body is parsed into ApiError and shown as an
 * alert.
 */
package mm.cws.telenor.app.mvp.presenter.multiaccount.otp

import android.text.TextUtils

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.io.IOException

import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.apierror.ApiError
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer
import mm.cws.telenor.app.mvp.model.multi_account.AddAccountOtpValidationResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.multi_account.otp.AddAccountOtpView
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.UserSession

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Takes the data manager for BasePresenter and keeps no state of its own.
 */
class AddAccountOtpPresenter<V:AddAccountOtpView> (dataManager: AppDataManager) : BasePresenter<V>(dataManager),
                                                                                   MvpPresenter<V> {

    /**
     * Asks the server to send the code again. The body is
     * {"requestId":requestId,"requestType":requestType}, with requestId as a JSON number. The
     * reply is typed BalanceTransfer, and a success is passed to onBalanceTransferSuccess.
     */
    fun resendOtp(requestId: Int, requestType: String) {
        if(TextUtils.isEmpty(UserSession.takeSessionToken())){
            view.logout()
            return
        }
        view.showProgressDialog()
        val mytmTokenRequest = JsonObject()
        mytmTokenRequest.addProperty("requestId",requestId)
        mytmTokenRequest.addProperty("requestType",requestType)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), mytmTokenRequest.toString())
        shopApiService.resendOTP(model.language,"Bearer "+UserSession.takeSessionToken(),requestBody).enqueue(object : Callback<BalanceTransfer?> {
            override fun onFailure(call: Call<BalanceTransfer?>, t: Throwable) {
                t.printStackTrace()
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(call: Call<BalanceTransfer?>, response: Response<BalanceTransfer?>) {
                if(handleHttpStatus(response.code())){
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()
                    return
                }
                view.hideProgressDialog()
                if(response.isSuccessful && response.body()?.data!=null){
                    // The body was checked as non-null above, so the elvis return never fires and
                    // only narrows the type.
                    view.onBalanceTransferSuccess(response.body()?:return)
                }else {
                    // A converter from the shared RetrofitClient turns the raw error body into
                    // ApiError, with no annotations passed.
                    val converter: Converter<ResponseBody?, ApiError?> = RetrofitClient.getClient().responseBodyConverter(
                            ApiError::class.java,
                            arrayOfNulls<Annotation>(0)
                    )

                    // An error reply without a body shows nothing beyond the already hidden
                    // dialog.
                    if (response.errorBody() != null) {
                        try {
                            val error: ApiError? = response.errorBody()?.let { converter.convert(it) }
                            val errorMessage = error?.errors?.message?.message ?: ""
                            AppLogger.logTagged("error message", errorMessage)
                            // A missing title falls back to "Invalid Otp" and a missing message to
                            // "Something went wrong". An error that has only a message shows
                            // "Invalid Otp" over that message.
                            view.showAlert(error?.errors?.message?.title ?: "Invalid Otp",error?.errors?.message?.message ?: "Something went wrong")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            view.showError("")
                        }
                    }
                }
            }

        })
    }

    /**
     * Sends the user's code. For otp 123456 and requestId 7 the body is
     * {"otp":"123456","requestId":7}, with otp as a string and requestId as a number.
     */
    fun validateOtp(otp: String, requestId: Int) {
        if(TextUtils.isEmpty(UserSession.takeSessionToken())){
            view.logout()
            return
        }
        view.showProgressDialog()
        val mytmTokenRequest = JsonObject()
        mytmTokenRequest.addProperty("otp",otp)
        mytmTokenRequest.addProperty("requestId",requestId)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), mytmTokenRequest.toString())
        accountApiService.callValidateOtp(model.language,"Bearer "+UserSession.takeSessionToken(),requestBody).enqueue(object : Callback<AddAccountOtpValidationResponse>{
            override fun onFailure(call: Call<AddAccountOtpValidationResponse>, t: Throwable) {
                t.printStackTrace()
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(call: Call<AddAccountOtpValidationResponse>, response: Response<AddAccountOtpValidationResponse>) {
                // The dialog is hidden before the status check, so every response path leaves it
                // closed.
                view.hideProgressDialog()
                if(handleHttpStatus(response.code())){
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()
                    return
                }
                if(response.isSuccessful && response.body()?.data!=null){
                    // On success the model's account list is set to null before onOtpValidated
                    // runs.
                    model.setAccountList(null)
                    view.onOtpValidated(response.body()?:return)
                }else {
                    val converter: Converter<ResponseBody?, ApiError?> = RetrofitClient.getClient().responseBodyConverter(
                            ApiError::class.java,
                            arrayOfNulls<Annotation>(0)
                    )

                    // The error body is parsed with the same fallbacks as in resendOtp.
                    if (response.errorBody() != null) {
                        try {
                            val error: ApiError? = response.errorBody()?.let { converter.convert(it) }
                            val errorMessage = error?.errors?.message?.message ?: ""
                            AppLogger.logTagged("error message", errorMessage)
                            view.showAlert(error?.errors?.message?.title ?: "Invalid Otp",error?.errors?.message?.message ?: "Something went wrong")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            view.showError("")
                        }
                    }
                }
            }
        })
    }
}
