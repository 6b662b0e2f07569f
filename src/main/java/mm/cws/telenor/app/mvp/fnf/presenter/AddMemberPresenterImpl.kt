/*
 * Sends a single fnf member update. It builds a JSON body from the action type, secondary msisdn,
 * fnf type and optional change, and posts it with the cached session key as a Bearer token. The
 * asynchronous result is mapped onto the FnfMessageView, and every callback path hides the
 * progress dialog the request opened.
 */
package mm.cws.telenor.app.mvp.fnf.presenter

import android.text.TextUtils
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.fnf.FnfAddMemberResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.view.fnf.FnfMessageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the same AppDataManager as BasePresenter; accountApiService, view, handleHttpStatus and
 * showGenericError are inherited, not declared here.
 */
class AddMemberPresenterImpl<V : FnfMessageView>(private val dataManager: AppDataManager) :
    BasePresenter<V>(dataManager), AddMemberPresenter<V> {

    /**
     * Needs a non-empty cached session key; without one no request is made. reloadRequired is true
     * while the call is in flight and is set back to false on every outcome. On success with
     * status true, fnfAttributeJson is cleared and tab 1 opens.
     */
    override fun callAddMemberUpdateAccount(
        fnfType: String?,
        actionType: String,
        msisdn: String,
        change: String?
    ) {
        // check session and login
        if (!TextUtils.isEmpty(dataManager.cachedSessionKey) && dataManager.cachedSessionKey != "") {

            dataManager.isReloadRequired = true
            view.showProgressDialog()

            // prepare request body
            val requestObject = JsonObject()
            requestObject.addProperty("actionType", actionType)
            requestObject.addProperty("secondary", msisdn)
            // A null fnfType is stored as a JSON null under fnfType rather than left out.
            requestObject.addProperty("fnfType", fnfType)

            // change is only sent when given; with the default null the key is absent from the
            // body.
            if (change != null) {
                requestObject.addProperty("change", change)

            }


            // create request body
            val bodyRequest =
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestObject.toString())

            // call api service
            val callback = accountApiService.callFnfAddMember(
                dataManager.language,
                "Bearer " + dataManager.cachedSessionKey,
                bodyRequest
            )

            // place api call
            callback.enqueue(object : Callback<FnfAddMemberResponse> {
                // A transport failure only clears the flag and hides the dialog; the user sees no
                // message.
                override fun onFailure(call: Call<FnfAddMemberResponse>, t: Throwable) {
                    t.printStackTrace()
                    dataManager.isReloadRequired = false
                    view.hideProgressDialog()
                }

                override fun onResponse(
                    call: Call<FnfAddMemberResponse>,
                    response: Response<FnfAddMemberResponse>
                ) {
                    // When handleHttpStatus accepts the code, the session is treated as expired:
                    // the view logs out and the return skips success and error handling.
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
                            // status is compared with true, so a missing data, attribute or status
                            // counts as failure and shows the generic message.
                            if (response.body()?.data?.attribute?.status == true) {
                                dataManager.setFnfAttributeJson(null)
                                view.openAccountManagement(1)
                            } else {
                                view.showError("Something went wrong.")
                            }
                        } else {
                            view.showError("Something went wrong.")
                        }
                    } else {
                        // Non-2xx codes not claimed by handleHttpStatus are left to
                        // showGenericError.
                        showGenericError(response)
                    }
                }
            })

        } else {
            // Without a session key no request is sent and the progress dialog is never shown.
            view.logout()
        }


    }


}
