package mm.cws.telenor.app.mvp.presenter.turbospeed

import android.text.TextUtils

import d.d.c.o

import h.b0
import h.d0
import h.v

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

class TurboSpeedPresenter<V : TurboSpeedView>(
    dataManager: AppDataManager
) : BasePresenter<V>(dataManager), MvpPresenter {

    fun fetchTurboSpeed() {
        // A null or empty session key stops here, before showLoading, so there is no loading
        // indicator to hide.
        if (TextUtils.isEmpty(getmDataManager().cachedSessionKey) || getmDataManager().cachedSessionKey == "") {
            view.onSessionExpired()
            return
        }
        view.showLoading()
        accountApiService
            .callTurboSpeedApi(getmDataManager().userKey, "Bearer " + getmDataManager().cachedSessionKey)
            .enqueue(
                object : Callback<TurboSpeedResponse> {
                    override fun onFailure(call: Call<TurboSpeedResponse>, t: Throwable) {
                        AppLogger.logTagged("turbo-speed-onFailure", t.message)
                        t.printStackTrace()
                        view.hideLoading()
                        view.showError("Something went wrong")
                    }

                    override fun onResponse(
                        call: Call<TurboSpeedResponse>,
                        response: Response<TurboSpeedResponse>
                    ) {
                        // Loading is hidden first, so every branch below starts with the indicator
                        // already gone.
                        view.hideLoading()
                        // Unauthorized is checked before isSuccessful. It clears the reload flag
                        // and sends the view to session expiry.
                        if (isUnauthorizedCode(response.code())) {
                            getmDataManager().setReloadRequired(false)
                            view.onSessionExpired()
                        } else if (response.isSuccessful) {
                            // A successful response with an empty body shows nothing and no error.
                            if (response.body() != null) {
                                response.body()?.let {
                                    view.showTurboSpeedData(it)
                                }

                            }
                        } else {
                            // Any other non-successful code shows only the generic error, without
                            // reading the error body.
                            view.showError("Something went wrong")
                        }

                    }
                }
            )
    }

    /**
     * model is put under the key "serviceAction" in token, whose string form is sent as the
     * request payload with a JSON media type.
     */
    fun updateSubscription(model: Int) {
        // A null or empty session key only reports session expiry; no request is made and no
        // loading is shown.
        if (TextUtils.isEmpty(this.getmDataManager().cachedSessionKey) || this.getmDataManager().cachedSessionKey == "") {
            view.onSessionExpired()
        } else {
            view.showLoading()
            val token = o()
            token.n("serviceAction", model)
            val tokenRequest = b0.create(
                v.d("application/json; charset=utf-8"),
                token.toString()
            )

            this.accountApiService
                .callTurboSpeedSubscribeOrUnsubscribeApi(
                    this.getmDataManager().userKey,
                    "Bearer " + this.getmDataManager().cachedSessionKey,
                    tokenRequest
                )
                .enqueue(object : Callback<TurboSpeedSubscriptionResponse> {
                    override fun onFailure(
                        call: Call<TurboSpeedSubscriptionResponse>,
                        t: Throwable
                    ) {
                        AppLogger.logTagged("turbo-speed-subscription-onFailure", t.message)
                        t.printStackTrace()
                        view.hideLoading()
                        view.showError("Something went wrong")
                    }

                    override fun onResponse(
                        call: Call<TurboSpeedSubscriptionResponse>,
                        response: Response<TurboSpeedSubscriptionResponse>
                    ) {
                        // Loading is hidden first, so every branch below starts with the indicator
                        // already gone.
                        view.hideLoading()
                        // Unauthorized is checked before isSuccessful. It clears the reload flag
                        // and sends the view to session expiry.
                        if (isUnauthorizedCode(response.code())) {
                            this@TurboSpeedPresenter.getmDataManager().setReloadRequired(false)
                            view.onSessionExpired()
                        } else if (response.isSuccessful) {
                            if (response.body() != null) {
                                response.body()?.let {
                                    view.showSubscriptionSuccess(it)
                                }
                            }
                        } else {
                            // The error body is parsed to show the server's title and message.
                            val converter: Converter<d0, ApiError> = RetrofitClient.getRetrofit()
                                .responseBodyConverter<ApiError>(ApiError::class.java, arrayOfNulls<Annotation>(0))
                            // Without an error body no dialog is shown; loading is already hidden.
                            if (response.errorBody() != null) {
                                try {
                                    val apiError = if (response.errorBody() == null) null else converter.convert(response.errorBody()!!)
                                    // msg first holds the server message for logging, then is
                                    // reused as the dialog title. The title falls back to "Failed"
                                    // and the text to "Something went wrong".
                                    var msg = apiError?.errors?.message?.message ?: ""
                                    AppLogger.logMessage("error message", msg)
                                    msg = apiError?.errors?.message?.title ?: "Failed"
                                    var message = apiError?.errors?.message?.message ?: "Something went wrong"
                                    view.showMessageDialog(msg, message)

                                } catch (error: IOException) {
                                    error.printStackTrace()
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
