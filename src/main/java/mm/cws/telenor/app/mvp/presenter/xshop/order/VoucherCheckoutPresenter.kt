/*
 * Sends xShop voucher checkout and OTP validation requests and routes the replies to an OtpView.
 * Each method first checks for a cached session key, shows progress, posts a JSON body with a
 * Bearer header through shopApiService, and hides progress when the reply comes. A status that
 * handleHttpStatus flags restarts the activity, and a reply with data goes to the view. Otherwise
 * an ApiError parsed from the error body supplies the message, with a generic text as fallback.
 */
package mm.cws.telenor.app.mvp.presenter.xshop.order

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import java.io.IOException

import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.apierror.ApiError
import mm.cws.telenor.app.mvp.model.xshop.order.GameVoucherOrderCheckout
import mm.cws.telenor.app.mvp.model.xshop.order.OtpValidationSuccessResponse
import mm.cws.telenor.app.mvp.view.xshop.otp.OtpView
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.utils.AppLogger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both methods call view right away, so it must be set before either is used.
 */
class VoucherCheckoutPresenter<V : OtpView>(private val dataManager : AppDataManager) : BasePresenter<V>(dataManager),
    MvpPresenter<V> {

    /**
     * Asks the server to check out the order with this request id; on success the whole reply is
     * passed to showCheckout.
     */
    fun checkoutOrder(requestId: Int) {
        // A null or empty session key restarts the activity and sends no request.
        if (TextUtils.isEmpty(dataManager.cachedSessionKey) || dataManager.cachedSessionKey == "") {
            view.restartActivity()
            return
        }
        view.showProgressDialog()

        // The body is {"requestId":42} for requestId 42.
        val checkoutRequestBody = JsonObject()
        checkoutRequestBody.addProperty(
            "requestId", requestId)

        // Language and "Bearer <key>" are passed with the request, and the body is posted as UTF-8
        // JSON.
        shopApiService.callCheckoutOrder(
            dataManager.language,
            "Bearer ${dataManager.cachedSessionKey}",
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                checkoutRequestBody.toString()
            )
        ).enqueue(object : Callback<GameVoucherOrderCheckout> {
            // Called when no usable HTTP reply arrived, for example with no network; progress is
            // hidden and a generic message is shown.
            override fun onFailure(call: Call<GameVoucherOrderCheckout>, t: Throwable) {
                AppLogger.logTagged("xShop-order-checkout-response-onFailure", t.message)
                t.printStackTrace()

                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(call: Call<GameVoucherOrderCheckout>, response: Response<GameVoucherOrderCheckout>) {
                AppLogger.logTagged("xShop-order-checkout-response-code", response.code().toString())
                // Hidden first so that every branch below ends with the dialog closed.
                view.hideProgressDialog()

                // When handleHttpStatus returns true for the code, the reply is not parsed;
                // isReloadRequired is cleared and the activity restarts.
                if (handleHttpStatus(response.code())) {
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                    view.restartActivity()
                    return
                } else {
                    // Success needs a 2xx code, a body and non-null data. A 2xx reply with null
                    // data falls through to the error branch. Retrofit gives no errorBody for 2xx
                    // replies, so a generic error text is shown there.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()?.data != null) {
                            AppLogger.logTagged("xShop-order-checkout-response", Gson().toJson(response.body()))

                            // body() was checked non-null above, so the return fallback is never
                            // taken.
                            view.showCheckout(response.body() ?: return)

                            return
                        }
                    }
                }

                // Built from RetrofitClient's instance so that error JSON is parsed as ApiError
                // with its converter.
                val errorConverter =
                    RetrofitClient.getRetrofit().responseBodyConverter<ApiError>(
                        ApiError::class.java, arrayOfNulls<Annotation>(0)
                    )
                if (response.errorBody() != null) {
                    try {
                        // If errors.message.message is absent at any level, the fallback text is
                        // shown and an empty string is logged.
                        val error: ApiError? = response.errorBody()?.let { errorConverter.convert(it) }
                        AppLogger.logErrorMessage( "error message", error?.errors?.message?.message ?: "")
                        view.showError(error?.errors?.message?.message ?: "Something went wrong")
                    } catch (e: IOException) {
                        e.printStackTrace()

                        view.showError("")
                    }
                } else {
                    view.showError("Something went wrong")
                }
            }
        })
    }

    /**
     * Same flow as checkoutOrder, but success goes to showOtpSuccess and errors go to a titled
     * dialog.
     */
    fun validateOtp(otp: String, requestId: Int) {
        if (TextUtils.isEmpty(dataManager.cachedSessionKey) || dataManager.cachedSessionKey == "") {
            view.restartActivity()
            return
        }
        view.showProgressDialog()

        // For otp "1234" and requestId 42 the body is {"otp":"1234","requestId":42}.
        val checkoutRequestBody = JsonObject()
        checkoutRequestBody.addProperty(
            "otp", otp)
        checkoutRequestBody.addProperty(
            "requestId", requestId)

        shopApiService.callValidateOtp(
            dataManager.language,
            "Bearer ${dataManager.cachedSessionKey}",
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                checkoutRequestBody.toString()
            )
        ).enqueue(object : Callback<OtpValidationSuccessResponse> {
            override fun onFailure(call: Call<OtpValidationSuccessResponse>, t: Throwable) {
                // Logs under the same tags as checkoutOrder, so a tag filter shows both calls.
                AppLogger.logTagged("xShop-order-checkout-response-onFailure", t.message)
                t.printStackTrace()

                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(call: Call<OtpValidationSuccessResponse>, response: Response<OtpValidationSuccessResponse>) {
                AppLogger.logTagged("xShop-order-checkout-response-code", response.code().toString())
                view.hideProgressDialog()

                // Same handling as checkoutOrder: a flagged status restarts without reading the
                // body, and a 2xx reply with null data falls through to the error path.
                if (handleHttpStatus(response.code())) {
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                    view.restartActivity()
                    return
                } else {
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()?.data != null) {
                            AppLogger.logTagged("xShop-order-checkout-response", Gson().toJson(response.body()))

                            view.showOtpSuccess(response.body() ?: return)

                            return
                        }
                    }
                }

                val errorConverter =
                    RetrofitClient.getRetrofit().responseBodyConverter<ApiError>(
                        ApiError::class.java, arrayOfNulls<Annotation>(0)
                    )
                if (response.errorBody() != null) {
                    try {
                        val error: ApiError? = response.errorBody()?.let { errorConverter.convert(it) }
                        AppLogger.logErrorMessage( "error message", error?.errors?.message?.message ?: "")
                        // The title falls back to "Invalid Otp" and the message to "Something went
                        // wrong", each on its own, so a body with only a message still gets the
                        // default title.
                        view.showDialog(error?.errors?.message?.title ?: "Invalid Otp", error?.errors?.message?.message ?: "Something went wrong")
                    } catch (e: IOException) {
                        e.printStackTrace()

                        view.showError("")
                    }
                } else {
                    // Also reached for 2xx replies whose data is null.
                    view.showError("Something went wrong")
                }
            }
        })
    }

}
