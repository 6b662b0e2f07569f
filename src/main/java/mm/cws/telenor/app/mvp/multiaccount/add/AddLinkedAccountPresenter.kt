/*
 * Links another phone number to the signed-in account and routes the outcome to the view. After
 * checking for a cached session key, it builds a JSON body, shows a progress dialog and enqueues
 * the call. The Retrofit callback then hides the dialog and takes one of three paths: it opens the
 * OTP screen, logs out when handleHttpStatus flags the code, or shows an error taken from the
 * parsed error body.
 */
package mm.cws.telenor.app.mvp.multiaccount.add

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.apierror.ApiError
import mm.cws.telenor.app.mvp.model.multi_account.AddLinkedAccountResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.linkmgt.addaccount.AddLinkedAccountView
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.UserSession
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class AddLinkedAccountPresenter<V : AddLinkedAccountView>(dataManager: AppDataManager) :
    BasePresenter<V>(dataManager), MvpPresenter<V> {

    fun addLinkedAccount(phoneNumber: String) {
        // TextUtils.isEmpty already covers both null and empty, so a missing key sends the user to
        // logout before any dialog or request starts.
        if (TextUtils.isEmpty(model.cachedSessionKey) || model.cachedSessionKey == "") {
            view.logout()
            return
        }

        val postBody = JsonObject().apply {
            addProperty("msisdn", phoneNumber)
        }

        // The body is a single-field JSON object, so a number such as 123 is sent as
        // {"msisdn":"123"}.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), postBody.toString())

        view.showProgressDialog()
        // The Authorization header uses the token from UserSession, not the cached key checked
        // above. The call runs asynchronously, so the dialog stays up until one of the callbacks
        // hides it.
        val call = accountApiService.callAddLinkedAccount(model.language, "Bearer ${UserSession.takeSessionToken()}", body)

        call.enqueue(object : retrofit2.Callback<AddLinkedAccountResponse> {
            override fun onFailure(call: Call<AddLinkedAccountResponse>, t: Throwable) {
                AppLogger.logTagged("add-account-response-onFailure", t.message)
                t.printStackTrace()
                view.hideProgressDialog()
                view.showMessage("Something went wrong")
            }

            override fun onResponse(call: Call<AddLinkedAccountResponse>, response: Response<AddLinkedAccountResponse>) {
                AppLogger.logTagged("add-account-response-code", response.code().toString())

                if (handleHttpStatus(response.code())) {
                    // Clears the reload flag before logging out; LinkAccountsPresenter reads the
                    // same flag to refuse a second load while one is pending.
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()

                    return
                }
                view.hideProgressDialog()
                // A 2xx reply with no body or null data falls to the else branch. Retrofit gives
                // no error body for a successful reply, so that case ends in the generic message.
                if (response.isSuccessful && response.body() != null && response.body()?.data != null) {
                    AppLogger.logTagged("add-account-response", Gson().toJson(response.body()))
                    view.showOtpScreen(response.body() ?: return, phoneNumber)
                } else {
                    // Parses the error body into ApiError using the converter of the shared
                    // Retrofit instance, with no annotations passed.
                    val errResponseBodyConverter = RetrofitClient.getRetrofit()
                        .responseBodyConverter<ApiError>(ApiError::class.java, arrayOfNulls(0))
                    if (response.errorBody() != null) {
                        try {
                            val apiError: ApiError? = if (response.errorBody() != null) errResponseBodyConverter.convert(response.errorBody()) else null
                            AppLogger.logDetail("error message", apiError?.errors?.message?.message ?: "")
                            // Each missing field falls back on its own: with no title the dialog
                            // shows "Failed", and with no message it shows "Something went wrong".
                            view.showErrorDialog(
                                apiError?.errors?.message?.title ?: "Failed",
                                apiError?.errors?.message?.message ?: "Something went wrong"
                            )
                        } catch (e: IOException) {
                            // If the error body cannot be converted, a generic message is shown.
                            e.printStackTrace()
                            view.showMessage("Something went wrong")
                        }
                    } else {
                        view.showMessage("Something went wrong")
                    }

                }
            }
        })
    }
}
