/*
 * Loads the shop home content for the current session and pushes it to the view. loadXShopHome
 * sends one asynchronous request with the cached session key as a Bearer token. Its callback
 * stores app settings in the model and runs the settings check once per presenter instance. It
 * then shows cards, games, vouchers and the tnc view. The tnc link from the latest response that
 * has an attribute is kept so getTncLink can return it later. A missing session key, or a status
 * that handleHttpStatus flags, leads to restartActivity instead.
 */
package mm.cws.telenor.app.mvp.presenter.xshop

import android.text.TextUtils
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.xshop.Attribute
import mm.cws.telenor.app.mvp.model.xshop.Data
import mm.cws.telenor.app.mvp.model.xshop.XShopHomeResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.view.xshop.XShopHomeView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class XShopHomePresenter(dataManager: AppDataManager) :
    BasePresenter<XShopHomeView>(dataManager), XShopHomeContract {
    // The common app settings are checked only for the first successful response
    private var settingsSaved = false
    /**
     * Set from each successful response that carries an attribute, overwriting any earlier value,
     * so a later response without a link sets it back to null.
     */
    private var tncLink: String? = null
    private var pageNumber = 1
    private var pageSize = 1
    private var retryCount = 1

    override fun getTncLink(): String? {
        return tncLink
    }

    /**
     * Every branch and callback uses view!!, so the view must stay attached until the response
     * arrives; each callback path hides the progress dialog shown below.
     */
    override fun loadXShopHome(sergeantCallback: MyTmSergeantCallBack) {
        // Without a cached session key no request is made and the activity is restarted.
        if (!TextUtils.isEmpty(model.cachedSessionKey) && model.cachedSessionKey != "") {
            view!!.showProgressDialog()
            val call = homeApiService.callXShopHomeApi(
                model.language,
                "Bearer " + model.cachedSessionKey
            )
            call.enqueue(object : Callback<XShopHomeResponse?> {
                override fun onResponse(
                    call: Call<XShopHomeResponse?>,
                    response: Response<XShopHomeResponse?>
                ) {
                    // The session key is checked again on arrival; if it has become empty, the
                    // response is dropped after clearing the reload flag and hiding the dialog.
                    if (model == null || TextUtils.isEmpty(model.cachedSessionKey)) {
                        model.isReloadRequired = false
                        view!!.hideProgressDialog()
                        return
                    }
                    val statusCode = response.code()
                    // When handleHttpStatus returns true for the code, the body is ignored and the
                    // activity restarts.
                    if (handleHttpStatus(statusCode)) {
                        model.isReloadRequired = false
                        view!!.hideProgressDialog()
                        view!!.restartActivity()
                        return
                    }
                    view!!.hideProgressDialog()
                    // A successful response with a null body or null data only hides the dialog
                    // and shows nothing else.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            val data: Data? = body.data
                            if (data != null) {
                                if (data.appSettings != null) {
                                    // Settings are written to the model on every response, but the
                                    // check with the callback runs only the first time per
                                    // presenter.
                                    model.setCommonApiSettings(data.appSettings)
                                    if (!settingsSaved) {
                                        settingsSaved = true
                                        checkCommonSettings(
                                            data.appSettings!!,
                                            sergeantCallback
                                        )
                                    }
                                }
                                val attribute: Attribute? = data.attribute
                                if (attribute != null) {
                                    // Cards are passed even when null, while games and vouchers
                                    // are shown only when present.
                                    view!!.showCards(attribute.cards)
                                    if (attribute.games != null) {
                                        view!!.showGames(attribute.games)
                                    }
                                    if (attribute.vouchers != null) {
                                        view!!.showVouchers(attribute.vouchers)
                                    }
                                    tncLink = attribute.tncLink
                                    if (attribute.tncLink != null) {
                                        view!!.showTncView()
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-2xx codes that handleHttpStatus did not flag go to the shared error
                        // display.
                        showGenericError(response)
                    }
                }

                // Retrofit calls this for transport errors or when the response cannot be
                // processed; it shows a fixed message and does not restart.
                override fun onFailure(call: Call<XShopHomeResponse?>, t: Throwable) {
                    view!!.hideProgressDialog()
                    view!!.showError("Something went wrong")
                }
            })
        } else {
            view!!.restartActivity()
        }
    }
}
