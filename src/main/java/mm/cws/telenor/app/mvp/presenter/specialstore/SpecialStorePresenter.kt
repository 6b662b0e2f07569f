/*
 * Loads special-store offers for the signed-in user and pushes them to a SpecialStoreView. With a
 * cached session key, it shows a progress dialog and enqueues a Retrofit call carrying the
 * language and a bearer token. A successful response sets the next refresh time and stores any app
 * settings in the model. Those settings are passed once per presenter instance, together with the
 * caller's MyTmSergeantCallBack, to checkCommonSettings, and then the response is shown. The
 * settingsApplied flag links repeated fetches: later calls still update the stored settings but
 * skip checkCommonSettings.
 */
package mm.cws.telenor.app.mvp.presenter.specialstore

import android.text.TextUtils
import com.google.gson.Gson
import java.io.IOException
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.special_store.SpecialStoreResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.specialstore.SpecialStoreView
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for Special Store
 *
 */

class SpecialStorePresenter<V : SpecialStoreView> internal constructor(dataManager: AppDataManager) : BasePresenter<V>(dataManager), MvpPresenter<V> {

    // helper flag to prevent setting appcommonapisettings again and again
    private var settingsApplied = false

    private var retryAttempts = 1
    private var pageNumber = 1
    private var pageSize = 1

    /**
     * myTmSergeantCallBack is used only when the response carries app settings and this presenter
     * has not applied settings before.
     */
    internal fun fetchSpecialStore(myTmSergeantCallBack: MyTmSergeantCallBack) {
        if (!TextUtils.isEmpty(model.cachedSessionKey) && model.cachedSessionKey != "") {
            view.showProgressDialog()

            val call = homeApiService.getSpecialOfferOtm(model.language, "Bearer " + model.cachedSessionKey)
            call.enqueue(object : Callback<SpecialStoreResponse> {
                override fun onResponse(call: Call<SpecialStoreResponse>, response: Response<SpecialStoreResponse>) {
                    AppLogger.logTagged("home-response-code-callApiDashboard", "" + response.code())
                    // A session key cleared while the request was running causes the response to
                    // be dropped, with only the reload flag and dialog reset.
                    if (model != null) {
                        if (TextUtils.isEmpty(model.cachedSessionKey)) {
                            model.isReloadRequired = false
                            view.hideProgressDialog()
                            return
                        }
                    } else {
                        model.isReloadRequired = false
                        view.hideProgressDialog()
                        return
                    }
                    // When handleHttpStatus returns true, the response body is ignored and the
                    // activity is restarted.
                    if (handleHttpStatus(response.code())) {
                        model.isReloadRequired = false
                        view.hideProgressDialog()
                        view.restartActivity()
                        return
                    }
                    view.hideProgressDialog()

                    if (response.isSuccessful) {
                        // The stored value is the current time plus the refresh interval, e.g.
                        // 1000 + 300 = 1300, and it is set before the body is checked.
                        model.lastRefreshTimestamp = AppUtils.currentTimestamp() + model.refreshInterval.toLong()
                        AppLogger.logTagged("home-respoonse-callApiDashboard",
                                Gson().toJson(response.body()))

                        if (response.body() != null) {
                            // A body with null data ends here silently; the dialog is already
                            // hidden and no error is shown.
                            if (response.body()!!.data == null) {
                                return
                            }
                            // commonApiSettings is replaced on every response that includes
                            // settings, even after checkCommonSettings has run once.
                            if (response.body()!!.data?.appSettings != null) {
                                model.commonApiSettings = response.body()!!.data?.appSettings
                            }
                            try {
                                if (response.body()!!.data?.appSettings != null && !settingsApplied) {
                                    // The flag is set before the call, so an exception thrown by
                                    // checkCommonSettings does not lead to another attempt on a
                                    // later fetch.
                                    settingsApplied = true
                                    checkCommonSettings(response.body()!!.data?.appSettings,
                                            myTmSergeantCallBack)
                                }
                                if (response.body() != null) {
                                    // This sits in the same try as the settings check, so an
                                    // exception there skips showing the store for this response.
                                    view.showSpecialStore(response.body()!!)
                                }
                            } catch (e: Exception) {
                            }

                        }
                    } else {
                        // A non-2xx response is logged and the view is shown an error message.
                        try {
                            AppLogger.logTagged("home-respoonse-callApiDashboard-error",
                                    response.errorBody()!!.string())
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // The message is shown whether or not the error body could be read and
                        // logged.
                        view.showError("Something went wrong")
                    }
                }

                // Reached when the request produced no usable response; the dialog is closed and a
                // fixed error message is shown.
                override fun onFailure(call: Call<SpecialStoreResponse>, t: Throwable) {
                    AppLogger.logTagged("special-store-respoonse-onFailure", t.message)
                    t.printStackTrace()
                    view.hideProgressDialog()

                    view.showError("Something went wrong")
                }
            })
        } else {
            // Without a cached session key no request is sent and the view restarts the activity.
            view.restartActivity()
        }
    }

}
