/*
 * Fetches friends-and-family account data from the account API and exposes each kind of result
 * through its own read-only LiveData, backed by a private MutableLiveData. Each request method
 * sends the session language and a Bearer access token. Its callback posts only when the
 * response's data.attribute is non-null, so a missing body or attribute posts nothing and
 * observers keep the last value. On creation the account attribute comes from the cache in
 * UserSession.dataManager, or else from a network load that rewrites that cache.
 * submitSubscription reads the loaded account attribute, so it sends nothing until that value
 * exists.
 */
package mm.cws.telenor.app.mvp.view.fnf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.mvp.model.fnf.AddMemberAttribute
import mm.cws.telenor.app.mvp.model.fnf.FnfAttribute
import mm.cws.telenor.app.mvp.model.fnf.FnfDataShareHistory
import mm.cws.telenor.app.mvp.model.fnf.FnfOffer
import mm.cws.telenor.app.mvp.model.fnf.FnfShareGetOtpRequest
import mm.cws.telenor.app.mvp.model.fnf.FnfSubscriptionAttribute
import mm.cws.telenor.app.mvp.model.fnf.FnfSubscriptionRequest
import mm.cws.telenor.app.network2.ApiServiceProvider
import mm.cws.telenor.app.utils.UserSession

class FnfAccountViewModel : BaseViewModel() {
    private val accountApi = ApiServiceProvider.createAccountApi()

    private val accountAttributeData = MutableLiveData<FnfAttribute>()
    private val accountAttributeSource = accountAttributeData as LiveData<FnfAttribute>
    /**
     * Picks the offer in fnfOfferList whose fnfType equals accountManage.fnfType, re-evaluated
     * whenever the account attribute changes. For example, account type "A" with offers of types
     * "B" and "A" gives the second offer. It gives null when the type or list is missing or
     * nothing matches.
     */
    val fnfOffer =
        accountAttributeSource.map { value ->
            value?.accountManage?.fnfType?.let { type ->
                value.fnfOfferList?.find { offer -> offer.fnfType == type }
            }
        }

    private val dataShareHistoryData = MutableLiveData<FnfDataShareHistory>()
    private val dataShareHistorySource = dataShareHistoryData as LiveData<FnfDataShareHistory>

    private val shareOtpData = MutableLiveData<Pair<Int?, String?>>()
    private val shareOtpSource = shareOtpData as LiveData<Pair<Int?, String?>>

    private val addMemberData = MutableLiveData<AddMemberAttribute>()
    private val addMemberSource = addMemberData as LiveData<AddMemberAttribute>

    private val subscriptionData = MutableLiveData<FnfSubscriptionAttribute>()
    private val subscriptionSource = subscriptionData as LiveData<FnfSubscriptionAttribute>

    /**
     * A cached attribute is set synchronously with value, so observers see it on first observe;
     * otherwise the network result arrives later through postValue.
     */
    init {
        if (UserSession.dataManager.fnfAttribute != null) {
            accountAttributeData.value = UserSession.dataManager.fnfAttribute
        } else {
            loadAccountInfo()
        }
    }

    val accountAttribute: LiveData<FnfAttribute> get() {
        return accountAttributeSource
    }

    val dataShareHistory: LiveData<FnfDataShareHistory> get() {
        return dataShareHistorySource
    }

    val shareOtp: LiveData<Pair<Int?, String?>> get() {
        return shareOtpSource
    }

    val addMemberAttribute: LiveData<AddMemberAttribute> get() {
        return addMemberSource
    }

    val subscriptionAttribute: LiveData<FnfSubscriptionAttribute> get() {
        return subscriptionSource
    }

    fun loadDataShareHistory() {
        val call = accountApi.getDataShareHistory(
            UserSession.dataManager.language,
            "Bearer ${UserSession.getAccessToken()}"
        )

        // Unlike the other loaders, this posts the whole response body rather than its attribute,
        // though it still requires the attribute to be non-null.
        call.getResponseBody { body ->
            body?.data?.attribute?.let {
                dataShareHistoryData.postValue(body)
            }
        }

    }

    fun requestShareOtp(transferee: String, requestType: Int) {
        val request = FnfShareGetOtpRequest(transferee, requestType)

        val call = accountApi.fnfShareGetOtp(
            UserSession.dataManager.language,
            "Bearer ${UserSession.getAccessToken()}", request
        )

        // Emits the pair (requestId, requestType) from the response attribute; either element may
        // itself be null.
        call.getResponseBody { body ->
            val attribute = body?.data?.attribute
            attribute?.let { model ->
                shareOtpData.postValue(Pair(model.requestId, model.requestType))
            }
        }
    }

    /**
     * With no secondary number this loads the plain account info; with one it uses the migration
     * variant that sends that number.
     */
    fun loadAccountInfo(secondary: String? = null) {
        // The cached JSON is cleared before the request and rewritten only when a response carries
        // an attribute, so the cache holds a value only from a successful load.
        UserSession.dataManager.setFnfAttributeJson(null)
        val call = if (secondary == null)
            accountApi.callFnfAccountInfo(UserSession.dataManager.language, "Bearer ${UserSession.getAccessToken()}")
        else
            accountApi.callFnfAccountInfoForMigration(
                UserSession.dataManager.language,
                "Bearer ${UserSession.getAccessToken()}",
                secondary
            )

        call.getResponseBody { body ->
            body?.data?.attribute?.let { model ->
                UserSession.dataManager.setFnfAttributeJson(Gson().toJson(model))
                accountAttributeData.postValue(model)
            }
        }
    }

    /**
     * The removeActionType argument is sent under the JSON key "actionType", together with
     * secondary and fnfType.
     */
    fun addMember(fnfType: String, removeActionType: String, secondary: String) {
        val params = JsonObject()
        params.addProperty("actionType", removeActionType)
        params.addProperty("secondary", secondary)
        params.addProperty("fnfType", fnfType)

        // The JSON object is sent as a raw UTF-8 JSON request body instead of a typed request
        // model.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())

        val call = accountApi.callFnfAddMember(
            UserSession.dataManager.language,
            "Bearer ${UserSession.getAccessToken()}", body
        )

        call.getResponseBody { body ->
            body?.data?.attribute?.let { model ->
                addMemberData.postValue(model)
            }
        }
    }

    /**
     * Returns without a request if the account attribute is not loaded, or if its
     * subscriptionActionType, fnfType or linked-account list is null. subscriptionType is passed
     * through even when null.
     */
    fun submitSubscription(subscriptionType: String?) {
        val subAction =
            accountAttributeSource.value?.accountManage?.subscriptionActionType ?: return
        val fnfType = accountAttributeSource.value?.accountManage?.fnfType ?: return
        val model = accountAttributeSource.value?.accountManage?.linkAccountInfo?.list ?: return

        // Only non-null msisdn values are sent; linked items with msisdn "a", null and "b" give
        // the list ["a", "b"].
        val list = mutableListOf<String>()
        model.forEach { item ->
            item.msisdn?.let { list.add(it) }
        }

        val request = FnfSubscriptionRequest(subscriptionType, subAction, list, fnfType)
        val call = accountApi.fnfSubscription(
            UserSession.dataManager.language,
            "Bearer ${UserSession.getAccessToken()}", request
        )

        call.getResponseBody { body ->
            body?.data?.attribute?.let { model ->
                subscriptionData.postValue(model)
            }
        }
    }
}
