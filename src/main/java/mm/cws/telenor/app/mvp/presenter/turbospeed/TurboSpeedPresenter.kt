/*
 * Presenter that loads turbo speed data and changes the turbo speed subscription, each through an
 * asynchronous call that sends the cached session key as a Bearer token. Both methods check the
 * session key first. When it is empty they restart the activity instead of calling. Otherwise they
 * show a progress dialog, and every callback path hides it before reporting anything. Results go
 * to the view: the response body on success, a restart when handleHttpStatus claims the status
 * code, and an error otherwise. Only the subscription call parses the error body into an ApiError
 * so the dialog can show the server's own title and text.
 */
package mm.cws.telenor.app.mvp.presenter.turbospeed

import android.text.TextUtils

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.io.IOException

import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.apierror.ApiError
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedResponse
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedSubscriptionResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.turbospeed.TurboSpeedView
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.utils.AppLogger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Both requests read the language and session key from the inherited model at call time, so
 * changes made to them afterwards do not affect a request already enqueued.
 */
class TurboSpeedPresenter<V : TurboSpeedView>(
    dataManager: AppDataManager
) : BasePresenter<V>(dataManager), MvpPresenter<V> {

    fun fetchTurboSpeed() {
        // With no session key no authorized call can be made, so the view is restarted and no
        // request is sent.
        if (TextUtils.isEmpty(model.cachedSessionKey) || model.cachedSessionKey == "") {
            view.restartActivity()
            return
        }
        // The dialog shown here is hidden first thing in both onFailure and onResponse, so every
        // outcome of the call closes it.
        view.showProgressDialog()
        accountApiService
            .callTurboSpeedApi(model.language, "Bearer " + model.cachedSessionKey)
            .enqueue(
                object : Callback<TurboSpeedResponse> {
                    // Retrofit reaches this path when no HTTP response was obtained or the
                    // response could not be processed, so there is no status code to inspect.
                    override fun onFailure(call: Call<TurboSpeedResponse>, t: Throwable) {
                        AppLogger.logTagged("turbo-speed-onFailure", t.message)
                        t.printStackTrace()
                        view.hideProgressDialog()
                        view.showError("Something went wrong")
                    }

                    override fun onResponse(
                        call: Call<TurboSpeedResponse>,
                        response: Response<TurboSpeedResponse>
                    ) {
                        view.hideProgressDialog()
                        // This check runs before isSuccessful, so a status code that
                        // handleHttpStatus claims forces a restart even if it is in the 2xx range.
                        if (handleHttpStatus(response.code())) {
                            model.setReloadRequired(false)
                            view.restartActivity()
                        } else if (response.isSuccessful) {
                            // A successful response with a null body reaches neither the view's
                            // data method nor its error method; only the hidden dialog shows that
                            // the call ended.
                            if (response.body() != null) {
                                response.body()?.let {
                                    view.showTurboSpeedData(it)
                                }

                            }
                        } else {
                            // This covers a non-2xx code that handleHttpStatus did not claim, and
                            // the server's error body is not read.
                            view.showError("Something went wrong")
                        }

                    }
                }
            )
    }

    /**
     * The parameter named model shadows the inherited model, so every use of the session data in
     * this method goes through this.model; the Int itself is only sent as serviceAction, for
     * example 1 becomes the body {"serviceAction":1}.
     */
    fun updateSubscription(model: Int) {
        if (TextUtils.isEmpty(this.model.cachedSessionKey) || this.model.cachedSessionKey == "") {
            view.restartActivity()
        } else {
            view.showProgressDialog()
            val token = JsonObject()
            token.addProperty("serviceAction", model)
            // The JSON object is sent as a UTF-8 JSON request body, which is the third argument of
            // the subscribe or unsubscribe call.
            val tokenRequest = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                token.toString()
            )

            this.accountApiService
                .callTurboSpeedSubscribeOrUnsubscribeApi(
                    this.model.language,
                    "Bearer " + this.model.cachedSessionKey,
                    tokenRequest
                )
                .enqueue(object : Callback<TurboSpeedSubscriptionResponse> {
                    // Network or processing failures get a plain error here, not the message
                    // dialog used for server error bodies.
                    override fun onFailure(
                        call: Call<TurboSpeedSubscriptionResponse>,
                        t: Throwable
                    ) {
                        AppLogger.logTagged("turbo-speed-subscription-onFailure", t.message)
                        t.printStackTrace()
                        view.hideProgressDialog()
                        view.showError("Something went wrong")
                    }

                    override fun onResponse(
                        call: Call<TurboSpeedSubscriptionResponse>,
                        response: Response<TurboSpeedSubscriptionResponse>
                    ) {
                        view.hideProgressDialog()
                        if (handleHttpStatus(response.code())) {
                            this@TurboSpeedPresenter.model.setReloadRequired(false)
                            view.restartActivity()
                        } else if (response.isSuccessful) {
                            if (response.body() != null) {
                                response.body()?.let {
                                    view.showSubscriptionSuccess(it)
                                }
                            }
                        } else {
                            // The error body is parsed to show the server's title and message.
                            val converter: Converter<ResponseBody, ApiError> = RetrofitClient.getRetrofit()
                                .responseBodyConverter<ApiError>(ApiError::class.java, arrayOfNulls<Annotation>(0))
                            // When a failed response has no error body, nothing more is shown
                            // beyond hiding the dialog.
                            if (response.errorBody() != null) {
                                try {
                                    // The conversion reads the body stream, and an IOException
                                    // while doing so is caught below.
                                    val apiError = if (response.errorBody() == null) null else converter.convert(response.errorBody()!!)
                                    // The server's message text is logged first; an absent field
                                    // logs an empty string.
                                    var msg = apiError?.errors?.message?.message ?: ""
                                    AppLogger.logErrorMessage("error message", msg)
                                    // The msg variable is reused as the dialog title, so a body
                                    // with message "X" but no title yields the dialog ("Failed",
                                    // "X").
                                    msg = apiError?.errors?.message?.title ?: "Failed"
                                    var message = apiError?.errors?.message?.message ?: "Something went wrong"
                                    view.showMessageDialog(msg, message)

                                } catch (error: IOException) {
                                    error.printStackTrace()
                                    // If the body cannot be read, the dialog falls back to the
                                    // same generic title and text used for missing fields.
                                    view.showMessageDialog("Failed", "Something went wrong")
                                }
                            }
                        }

                    }
                })

        }
    }

    companion object

}
