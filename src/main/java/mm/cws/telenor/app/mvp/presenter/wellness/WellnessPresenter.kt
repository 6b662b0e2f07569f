/*
 * Presenter that loads Telenor wellness content with one asynchronous call authorized by the
 * cached session key and hands the response to the view. On a successful response it sets the next
 * refresh time to now plus the model's refresh interval and stores any app settings in the
 * response on the model. It passes those settings, with the caller's callback, to
 * checkCommonSettings for only the first response per presenter instance that carries them. An
 * empty session key before the call restarts the activity; if the key is empty when the response
 * arrives, the response is dropped. A status that handleHttpStatus claims restarts the activity,
 * and other non-2xx codes show a generic error.
 */
package mm.cws.telenor.app.mvp.presenter.wellness

import android.text.TextUtils

import com.google.gson.Gson

import java.io.IOException

import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.telenor_wellness.TelenorWellnessResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.wellness.TelenorWellnessView
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WellnessPresenter<V : TelenorWellnessView>(
    dataManager: AppDataManager
) : BasePresenter<V>(dataManager), MvpPresenter<V> {
    // Common API settings are passed to checkCommonSettings only once.
    private var settingsApplied: Boolean = false
    private var retryDelay: Int = 1
    private var pageIndex: Int = 1
    private var requestTimeout: Int = 1

    /**
     * The callback argument is used only when checkCommonSettings runs, so calls after the first
     * one with settings ignore it.
     */
    fun fetchWellness(myTmSergeantCallBack: MyTmSergeantCallBack) {
        if (TextUtils.isEmpty(model.cachedSessionKey) || model.cachedSessionKey == "") {
            view.restartActivity()
            return
        }
        view.showProgressDialog()
        homeApiService.fetchTelenorWellness(model.language, "Bearer " + model.cachedSessionKey)
            .enqueue(object : Callback<TelenorWellnessResponse> {
                override fun onFailure(call: Call<TelenorWellnessResponse>, t: Throwable) {
                    AppLogger.logTagged("telenor-zay-respoonse-onFailure", t.message)
                    t.printStackTrace()
                    view.hideProgressDialog()
                    view.showError("Something went wrong")
                }

                override fun onResponse(
                    call: Call<TelenorWellnessResponse>,
                    response: Response<TelenorWellnessResponse>
                ) {
                    AppLogger.logTagged("home-response-code-callApiDashboard", "" + response.code())
                    // The session key is checked again when the response arrives; if it is empty
                    // now, the response is dropped after hiding the dialog, with no restart and no
                    // error.
                    if (model == null || TextUtils.isEmpty(model.cachedSessionKey)) {
                        model.setReloadRequired(false)
                        view.hideProgressDialog()
                    } else if (handleHttpStatus(response.code())) {
                        model.setReloadRequired(false)
                        view.hideProgressDialog()
                        view.restartActivity()
                    } else {
                        view.hideProgressDialog()
                        if (response.isSuccessful) {
                            // The stored value is a future time, not the moment of the response;
                            // for example, a clock of 1,000,000 ms with a refreshInterval of
                            // 300,000 stores 1,300,000.
                            model.setLastRefreshTimestamp(
                                AppUtils.currentTimeMillis() + model.refreshInterval.toLong()
                            )
                            AppLogger.logTagged(
                                "home-respoonse-callApiDashboard",
                                Gson().toJson(response.body())
                            )
                            if (response.body() != null) {
                                // A body without data returns here, so neither settings nor
                                // content reach the model or the view.
                                if (response.body()!!.data == null) return
                                if (response.body()!!.data?.appSettings != null) {
                                    // Settings are saved to the model on every response that
                                    // carries them, unlike checkCommonSettings below, which runs
                                    // once.
                                    model.setCommonApiSettings(response.body()!!.data?.appSettings)
                                }
                                try {
                                    if (response.body()!!.data?.appSettings != null &&
                                        !settingsApplied
                                    ) {
                                        // The flag is set before the call, so settings are never
                                        // applied a second time, even if checkCommonSettings
                                        // throws. If it throws, the catch also skips showWellness
                                        // for this response.
                                        settingsApplied = true
                                        checkCommonSettings(
                                            response.body()!!.data?.appSettings,
                                            myTmSergeantCallBack
                                        )
                                    }
                                    response.body()?.let {
                                        view.showWellness(it)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // A successful response with a null body only logs whatever error
                                // body exists and shows the user nothing.
                                try {
                                    AppLogger.logTagged(
                                        "home-respoonse-callApiDashboard-error",
                                        response.errorBody()?.string()
                                    )
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // Non-2xx codes not claimed by handleHttpStatus show a generic error
                            // without reading the error body.
                            view.showError("Something went wrong")
                        }
                    }
                }
            })
    }
}
