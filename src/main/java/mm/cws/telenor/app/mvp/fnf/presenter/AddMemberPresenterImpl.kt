package mm.cws.telenor.app.mvp.fnf.presenter

import android.text.TextUtils
import d.d.c.o
import h.b0
import h.v
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.fnf.FnfAddMemberResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.view.fnf.FnfMessageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddMemberPresenterImpl<V : FnfMessageView>(dataManager: AppDataManager) :
    BasePresenter<V>(dataManager), AddMemberPresenter<V> {

    /**
     * Needs a non-empty cached session key; without one no request is made. reloadRequired is true
     * while the call is in flight and is set back to false on every outcome. On success with
     * status true, cachedNrcState is cleared and tab 1 opens.
     */
    override fun callAddMemberUpdateAccount(
        fnfType: String?,
        actionType: String,
        msisdn: String,
        change: String?
    ) {
        // check session and login
        if (!TextUtils.isEmpty(dataManager.cachedSessionKey) && dataManager.cachedSessionKey != "") {

            dataManager.reloadRequired = true
            view.showLoading()

            // prepare request body
            val requestObject = o()
            requestObject.o("actionType", actionType)
            requestObject.o("secondary", msisdn)
            requestObject.o("fnfType", fnfType)

            // change is optional. When it is null the key is left out of the request body
            // entirely.
            if (change != null) {
                requestObject.o("change", change)

            }


            // create request body
            val bodyRequest =
                b0.create(v.d("application/json; charset=utf-8"), requestObject.toString())

            // call api service
            val callback = accountApiService.callFnfAddMember(
                dataManager.userKey,
                "Bearer " + dataManager.cachedSessionKey,
                bodyRequest
            )

            // place api call
            callback.enqueue(object : Callback<FnfAddMemberResponse> {
                // A network failure only clears the loading state. No message is shown to the user
                // here.
                override fun onFailure(call: Call<FnfAddMemberResponse>, t: Throwable) {
                    t.printStackTrace()
                    dataManager.reloadRequired = false
                    view.hideLoading()
                }

                override fun onResponse(
                    call: Call<FnfAddMemberResponse>,
                    response: Response<FnfAddMemberResponse>
                ) {
                    // A true result from handleHttpStatus ends handling here. The body is never
                    // read and the view is only told the session expired.
                    if (handleHttpStatus(response.code())) {
                        dataManager.reloadRequired = false
                        // token expired and login again
                        view.hideLoading()
                        view.onSessionExpired()
                        return
                    }
                    dataManager.reloadRequired = false
                    view.hideLoading()
                    if (response.isSuccessful) {
                        // A missing body and a status other than true both lead to the same
                        // generic message.
                        if (response.body() != null) {
                            if (response.body()?.data?.attribute?.status == true) {
                                dataManager.cachedNrcState = null
                                view.openTab(1)
                            } else {
                                view.showError("Something went wrong.")
                            }
                        } else {
                            view.showError("Something went wrong.")
                        }
                    } else {
                        showGenericError(response)
                    }
                }
            })

        } else {
            view.onSessionExpired()
        }


    }


}
