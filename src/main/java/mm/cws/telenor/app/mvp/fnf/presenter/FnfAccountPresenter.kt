/*
 * Drives the fnf entry flow for the signed-in account. fetchAccountInfo asks the server for the
 * account's fnf state, caches the returned attribute as JSON and routes to the pack list or
 * account management. registerFnf submits a chosen fnf type and, on SUCCESS, asks the view for OTP
 * input. Both methods need the cached session key, set isReloadRequired while their call is in
 * flight, and clear it and the progress dialog on every callback path.
 */
package mm.cws.telenor.app.mvp.fnf.presenter

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.fnf.FnfAccountInfoResponse
import mm.cws.telenor.app.mvp.model.fnf.FnfRegistrationResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.AccountTab
import mm.cws.telenor.app.mvp.view.fnf.FnfShareOtpView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state of its own; everything shared lives in AppDataManager, which both calls read for
 * language and session key.
 */
class FnfAccountPresenter<V : FnfShareOtpView>(private val dataManager: AppDataManager) :
    BasePresenter<V>(dataManager), MvpPresenter<V> {

    /**
     * fetch account information for fnf
     *
     */
    fun fetchAccountInfo(migrationStatus: String) {

        // check session and login
        if (!TextUtils.isEmpty(dataManager.cachedSessionKey) && dataManager.cachedSessionKey != "") {

            dataManager.isReloadRequired = true
            view.showProgressDialog()

            // call api service
            val callback = accountApiService.callFnfAccountInfoForMigration(
                dataManager.language,
                "Bearer " + dataManager.cachedSessionKey,
                migrationStatus
            )

            // place api call
            callback.enqueue(object : Callback<FnfAccountInfoResponse> {
                // Unlike registerFnf, a transport failure here shows no error and only hides the
                // dialog.
                override fun onFailure(call: Call<FnfAccountInfoResponse>, t: Throwable) {
                    t.printStackTrace()
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                }

                override fun onResponse(
                    call: Call<FnfAccountInfoResponse>,
                    response: Response<FnfAccountInfoResponse>
                ) {
                    // A code claimed by handleHttpStatus is treated as an expired session and ends
                    // in logout before the body is looked at.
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
                        // If body, data or attribute is missing, the user stays on the current
                        // screen with no message and the cached attribute is left unchanged.
                        if (response.body() != null && response.body()?.data != null && (response.body()?.data?.attribute != null)
                        ) {
                            // The attribute is cached before branching, so fnfAttributeJson is
                            // updated for registered and unregistered accounts alike.
                            dataManager.setFnfAttributeJson(
                                Gson().toJson(response.body()?.data?.attribute))
                            // Only the exact string unregistered opens the pack list; any other
                            // regStatus, null included, goes to account management.
                            if (response.body()?.data?.attribute!!.regStatus == "unregistered") {
                                view.openFnfPackList()
                            } else {
                                // The tab is passed as an enum ordinal, so reordering AccountTab
                                // changes which tab opens.
                                view.openAccountManagement(AccountTab.TAB_FNF_PACK.ordinal)
                            }
                        }
                    } else {
                        showGenericError(response)
                    }
                }
            })

        } else {
            view.logout()
        }


    }

    /**
     * register for FNF
     *
     * @param fnfType  Selected fnf type
     */
    fun registerFnf(fnfType: String) {
        // check session and login
        if (!TextUtils.isEmpty(dataManager.cachedSessionKey) && dataManager.cachedSessionKey != "") {

            dataManager.isReloadRequired = true
            view.showProgressDialog()

            // prepare request body
            val requestObject = JsonObject()
            // The request body carries only the fnfType field.
            requestObject.addProperty("fnfType", fnfType)

            // create request body
            val bodyRequest =
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestObject.toString())

            // call api service
            val callback = accountApiService.calFnfRegister(
                dataManager.language,
                "Bearer " + dataManager.cachedSessionKey,
                bodyRequest
            )

            // place api call
            callback.enqueue(object : Callback<FnfRegistrationResponse> {
                // A transport failure shows a generic error in addition to clearing the flag and
                // the dialog.
                override fun onFailure(call: Call<FnfRegistrationResponse>, t: Throwable) {
                    t.printStackTrace()
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                    view.showError("Something went wrong")
                }

                override fun onResponse(
                    call: Call<FnfRegistrationResponse>,
                    response: Response<FnfRegistrationResponse>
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
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            // Only the exact upper-case SUCCESS moves on to OTP input; a null
                            // status falls to the else branch.
                            if (response.body()?.data?.attribute?.status == "SUCCESS") {
                                view.showOtpInput()
                            } else {
                                // On any other status the server's response text is shown; if that
                                // text is missing, nothing is shown.
                                response.body()?.let {
                                    it.data?.attribute?.response?.let { msg ->
                                        view.showError(
                                            msg
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Unsuccessful codes not claimed by handleHttpStatus go to
                        // showGenericError.
                        showGenericError(response)
                    }
                }
            })

        } else {
            // With no session key, registration is not attempted and the view logs out.
            view.logout()
        }
    }
}
