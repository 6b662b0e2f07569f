/*
 * Drives the multi-account management screen: loading the linked accounts, switching the active
 * account and removing one, each as an asynchronous Retrofit call. Every method first checks the
 * session token and logs the view out if it is empty. Otherwise it shows a progress dialog and
 * enqueues a request with the model's language and a Bearer header built from UserSession. The
 * callbacks hide the dialog, route status codes that handleHttpStatus flags to logout, and push
 * results to the model and the view. Loading and removal share the appSettingsApplied flag, so
 * whichever succeeds first runs checkCommonSettings for this presenter.
 */
package mm.cws.telenor.app.mvp.presenter.multiaccount

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.multi_account.SwitchAccountResponse
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.MultiAcParentMgtResponse
import mm.cws.telenor.app.mvp.model.multi_account.remove.RemoveMultiAcPostBody
import mm.cws.telenor.app.mvp.model.multi_account.remove.RemoveMultiAcResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.view.multiacparent.MultiAcParentMgtView
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.UserSession

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Generic over the view type so any MultiAcParentMgtView can be attached. view, model and
 * accountApiService are not declared here and come from the inherited types.
 */
class MultiAccountPresenter<V:MultiAcParentMgtView>(dataManager: AppDataManager)
    : BasePresenter<V>(dataManager), MultiAccountContract<V> {

    companion object

    // Common app settings are checked only once per presenter
    private var appSettingsApplied: Boolean = false

    /**
     * Fetches the parent account's linked accounts. sergeantCallback is handed to
     * checkCommonSettings only on the first successful response that carries app settings.
     */
    fun loadParentManagement(sergeantCallback: MyTmSergeantCallBack){
        if(TextUtils.isEmpty(UserSession.takeSessionToken())){
            view.logout()
            return
        }
        view.showProgressDialog()
        accountApiService.getMultiAcParentMgtResponse(model.language,"Bearer "+UserSession.takeSessionToken()).enqueue(object : Callback<MultiAcParentMgtResponse>{
            override fun onResponse(call: Call<MultiAcParentMgtResponse>, response: Response<MultiAcParentMgtResponse>) {
                // If the session was cleared while the request was in flight, the result is
                // dropped and the dialog hidden, with no logout call.
                if(TextUtils.isEmpty(UserSession.takeSessionToken())){
                   model.setReloadRequired(false)
                    view.hideProgressDialog()
                    return
                }
                // When handleHttpStatus returns true for this code, the flow resets the reload
                // flag and ends with a logout.
                if(handleHttpStatus(response.code())){
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()
                    return
                }
                view.hideProgressDialog()
                if(response.isSuccessful){

                    response.body()?.let {
                        it.data?.let { data->
                            data.appSettings?.let {
                                // Settings are stored on every response, even after the one-time
                                // check has run.
                                model.setCommonApiSettings(data.appSettings)
                                if(!appSettingsApplied){
                                    appSettingsApplied = true
                                    checkCommonSettings(data.appSettings, sergeantCallback)
                                }

                            }
                            data.attribute?.let {attribute->
                                model.setAccountList(attribute.accountList)
                                attribute.accountList?.let {
                                    view.onAccountListLoaded(attribute.defautlName,it)
                                }
                            }
                        }
                    }



                }
                else{
                    // Non-2xx responses that handleHttpStatus did not flag are reported through
                    // showGenericError.
                    showGenericError(response)
                }
            }

            // Network or conversion failures land here with a fixed message, and the model is left
            // unchanged.
            override fun onFailure(call: Call<MultiAcParentMgtResponse>, t: Throwable) {
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

        });
    }

    /**
     * Makes phoneNumber the active account. Unlike the other calls, its callback does not recheck
     * the token and does not touch app settings.
     */
    fun switchAccount(phoneNumber: String) {
        if(TextUtils.isEmpty(UserSession.takeSessionToken())){
            view.logout()
            return
        }
        val mytmTokenRequestBody = JsonObject()
        mytmTokenRequestBody.addProperty("msisdn",phoneNumber)
        // For phoneNumber 0912345678 the body is {"msisdn":"0912345678"}, sent as UTF-8 JSON.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), mytmTokenRequestBody.toString())
        view.showProgressDialog()
        accountApiService.callSwitchAccountApi(model.language,"Bearer "+UserSession.takeSessionToken(),requestBody).enqueue(object : Callback<SwitchAccountResponse?>{
            override fun onFailure(call: Call<SwitchAccountResponse?>, t: Throwable) {
                AppLogger.log("switch-account-response-onFailure",t.message)
                t.printStackTrace()
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(call: Call<SwitchAccountResponse?>, response: Response<SwitchAccountResponse?>) {
                AppLogger.log("switch-account-response-code",response.code().toString())
                if(handleHttpStatus(response.code())){
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()
                    return
                }
                view.hideProgressDialog()
                // Success needs both a 2xx code and a non-null data field, so a 2xx reply without
                // data takes the error branch.
                if(response.isSuccessful && response.body()?.data!=null){
                    AppLogger.log("switch-account-response",Gson().toJson(
                            response.body()
                    ))
                    // The session switches to phoneNumber with the returned attribute first, so it
                    // is already updated when onSwitchAccountResponse runs.
                    UserSession.switchAccount(phoneNumber,response.body()?.data?.attribute)
                    view.onSwitchAccountResponse(response.body())
                }else{
                    // Any failed switch sets the model's account list to null.
                    model.setAccountList(null)
                    showGenericError(response)
                }
            }
        })
    }

    /**
     * There is no default here: Kotlin takes id = 1 from the contract, so callers that omit id
     * send 1 in RemoveMultiAcPostBody.
     */
    override fun callRemoveAccountApi(sergeantCallback: MyTmSergeantCallBack, item: ContactsList, id: Int) {
        if(TextUtils.isEmpty(UserSession.takeSessionToken())){
            view.logout()
            return
        }
        view.showProgressDialog()
        val removeMultiAcPostBody = RemoveMultiAcPostBody(id,item.number)
        accountApiService.removeMultiAccount(model.language,"Bearer "+UserSession.takeSessionToken(),removeMultiAcPostBody).enqueue(object : Callback<RemoveMultiAcResponse>{
            override fun onResponse(call: Call<RemoveMultiAcResponse>, response: Response<RemoveMultiAcResponse>) {
                if(TextUtils.isEmpty(UserSession.takeSessionToken())){
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    return
                }
                if(handleHttpStatus(response.code())){
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()
                    return
                }
                view.hideProgressDialog()
                if(response.isSuccessful){
                    response.body()?.let {
                        it.data?.let { data->
                            data.appSettings?.let {
                                model.setCommonApiSettings(data.appSettings)
                                if(!appSettingsApplied){
                                    appSettingsApplied = true
                                    checkCommonSettings(data.appSettings, sergeantCallback)
                                }

                            }
                            // The view gets the removed item and the returned attribute. Unlike
                            // loading, this path does not rewrite the model's account list.
                            data.attribute?.let {attribute->
                                view.onItemRemoved(item,attribute)

                            }
                        }
                    }
                }
                else{
                    showGenericError(response)
                }
            }

            override fun onFailure(call: Call<RemoveMultiAcResponse>, t: Throwable) {
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

        });
    }
}
