/*
 * Loads, removes and allows linking of accounts for the linked-accounts screen, each through one
 * authorized asynchronous request whose callback updates the view. Before calling, each method
 * logs out if UserSession holds no token, then shows a progress dialog. In onResponse the dialog
 * is hidden, and the user is logged out when handleHttpStatus flags the code; otherwise 2xx data
 * is passed on. Each reply's appSettings are stored in the model, and the first seen by this
 * presenter also goes to checkCommonSettings via settingsApplied. Only loadLinkedAccounts sets the
 * model's reload flag, which it uses to refuse overlapping loads.
 */
package mm.cws.telenor.app.mvp.multiaccount.linkmgt

import android.text.TextUtils
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.multi_account.allow_linking.AllowLinkingRequestBody
import mm.cws.telenor.app.mvp.model.multi_account.allow_linking.AllowLinkingResponse
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.LinkAccountsItem
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.MultiAcLinkMgtResponse
import mm.cws.telenor.app.mvp.model.multi_account.remove.RemoveMultiAcPostBody
import mm.cws.telenor.app.mvp.model.multi_account.remove.RemoveMultiAcResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.view.linkaccounts.MultiAcLinkView
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel
import mm.cws.telenor.app.utils.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LinkAccountsPresenter(dataManager: AppDataManager) :
    BasePresenter<MultiAcLinkView>(dataManager), LinkAccountsContract {

    // Common app settings are checked only for the first response that carries them
    private var settingsApplied = false

    /**
     * Results go to LinkMgtViewModel.updateLinkAccounts rather than to the view.
     */
    override fun loadLinkedAccounts(sergeantCallback: MyTmSergeantCallBack) {
        if (TextUtils.isEmpty(UserSession.takeSessionToken())) {
            view.logout()
            return
        }
        // A load is already pending
        if (model.isReloadRequired) return
        // Set before enqueueing. Because onFailure and onResponse both clear it, a call that fails
        // or is rejected does not block later loads.
        model.setReloadRequired(true)

        view.showProgressDialog()
        val call = accountApiService
            .getMultiAcLinkMgtResponse(model.language, "Bearer ${UserSession.takeSessionToken()}")
        call.enqueue(object : Callback<MultiAcLinkMgtResponse> {
            override fun onFailure(call: Call<MultiAcLinkMgtResponse>, t: Throwable) {
                model.setReloadRequired(false)
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(
                call: Call<MultiAcLinkMgtResponse>,
                response: Response<MultiAcLinkMgtResponse>
            ) {
                // Cleared before any check, so every early return below still releases the
                // pending-load guard.
                model.setReloadRequired(false)
                // If the token was cleared while the request was in flight, the reply is dropped
                // and only the dialog is hidden.
                if (model == null || TextUtils.isEmpty(UserSession.takeSessionToken())) {
                    view.hideProgressDialog()
                    return
                }

                if (handleHttpStatus(response.code())) {
                    view.hideProgressDialog()
                    view.logout()
                    return
                }

                view.hideProgressDialog()
                if (response.isSuccessful) {
                    // Each nested let rebinds it: first the response body, then its data, then
                    // appSettings or attribute. A null at any level silently skips that part and
                    // shows no message.
                    response.body()?.let {
                        it.data?.let {
                            it.appSettings?.let {
                                model.setCommonApiSettings(it)

                                // settingsApplied is shared by all three requests, so whichever
                                // one first returns appSettings triggers checkCommonSettings;
                                // later replies only store the settings in the model.
                                if (!settingsApplied) {
                                    settingsApplied = true
                                    checkCommonSettings(it, sergeantCallback)
                                }
                            }

                            it.attribute?.let {
                                LinkMgtViewModel.updateLinkAccounts(it)
                            }
                        }
                    }
                } else {
                    // Non-2xx codes for which handleHttpStatus returned false are reported through
                    // showGenericError.
                    showGenericError(response)
                }
            }
        })
    }

    /**
     * Unlike loadLinkedAccounts, this method neither checks nor sets the reload flag, so it can
     * run while a load is pending.
     */
    override fun removeLinkedAccount(
        sergeantCallback: MyTmSergeantCallBack,
        linkAccountsItem: LinkAccountsItem,
        requestCode: Int
    ) {

        if (TextUtils.isEmpty(UserSession.takeSessionToken())) {
            view.logout()
            return
        }

        view.showProgressDialog()
        // The request carries the caller's requestCode (0 by default through the contract) and the
        // item's msisdn.
        val removeMultiAcPostBody = RemoveMultiAcPostBody(requestCode, linkAccountsItem.msisdn)
        val call = accountApiService
            .removeMultiAccount(model.language, "Bearer ${UserSession.takeSessionToken()}",
                removeMultiAcPostBody)
        call.enqueue(object : Callback<RemoveMultiAcResponse> {
            override fun onFailure(call: Call<RemoveMultiAcResponse>, t: Throwable) {
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(
                call: Call<RemoveMultiAcResponse>,
                response: Response<RemoveMultiAcResponse>
            ) {


                // A token cleared mid-request drops the reply. The reload flag is cleared here as
                // well, as on the other early returns in this class.
                if (TextUtils.isEmpty(UserSession.takeSessionToken())) {
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    return
                }

                if (handleHttpStatus(response.code())) {
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()
                    return
                }

                view.hideProgressDialog()
                if (response.isSuccessful) {

                    // The cached account list is cleared on any 2xx reply, before the body is
                    // checked and whether or not it holds data.
                    model.setAccountList(null)

                    response.body()?.let {
                        it.data?.let {
                            it.appSettings?.let {
                                model.setCommonApiSettings(it)

                                if (!settingsApplied) {
                                    settingsApplied = true
                                    checkCommonSettings(it, sergeantCallback)
                                }
                            }

                            it.attribute?.let {
                                // The view receives both the removed item and the attribute
                                // returned by the server.
                                view.onAccountRemoved(linkAccountsItem, it)
                            }
                        }
                    }
                } else {
                    showGenericError(response)
                }
            }
        })
    }

    override fun allowLinking(sergeantCallback: MyTmSergeantCallBack, requestCode: Int) {

        if (TextUtils.isEmpty(UserSession.takeSessionToken())) {
            view.logout()
            return
        }

        view.showProgressDialog()
        // The body holds only requestCode. Unlike removal, a successful reply leaves the cached
        // account list untouched.
        val allowLinkingRequestBody = AllowLinkingRequestBody(requestCode)
        val call = accountApiService
            .allowMultiAccountLinking(model.language, "Bearer ${UserSession.takeSessionToken()}",
                allowLinkingRequestBody)
        call.enqueue(object : Callback<AllowLinkingResponse> {
            override fun onFailure(call: Call<AllowLinkingResponse>, t: Throwable) {
                view.hideProgressDialog()
                view.showError("Something went wrong")
            }

            override fun onResponse(
                call: Call<AllowLinkingResponse>,
                response: Response<AllowLinkingResponse>
            ) {


                if (TextUtils.isEmpty(UserSession.takeSessionToken())) {
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    return
                }

                if (handleHttpStatus(response.code())) {
                    model.setReloadRequired(false)
                    view.hideProgressDialog()
                    view.logout()
                    return
                }

                view.hideProgressDialog()
                if (response.isSuccessful) {

                    response.body()?.let {
                        it.data?.let {
                            it.appSettings?.let {
                                model.setCommonApiSettings(it)

                                if (!settingsApplied) {
                                    settingsApplied = true
                                    checkCommonSettings(it, sergeantCallback)
                                }
                            }

                            it.attribute?.let {
                                // Only a reply whose data carries an attribute reaches the view;
                                // otherwise the dialog is hidden and nothing else is shown.
                                view.showLinkAllowed(it)
                            }
                        }
                    }
                } else {
                    showGenericError(response)
                }
            }
        })
    }

}
