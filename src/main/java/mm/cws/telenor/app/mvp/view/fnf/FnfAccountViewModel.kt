package mm.cws.telenor.app.mvp.view.fnf

import androidx.lifecycle.LiveData
import androidx.lifecycle.f0
import androidx.lifecycle.p0
import c.b.a.c.a
import d.d.c.f_2
import d.d.c.o
import h.b0
import h.v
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

/**
 * Holds FnF account state. Each private holder is exposed to screens only as read-only LiveData
 * through its getter.
 */
class FnfAccountViewModel : BaseViewModel() {
    private val accountApi = ApiServiceProvider.createAccountApi()

    private val accountAttributeData = f0<FnfAttribute>()
    private val accountAttributeSource = accountAttributeData as LiveData<FnfAttribute>
    /**
     * Built from the account attribute. It picks the offer whose fnfType equals
     * accountManage.fnfType. It is null when the attribute, its type or a matching offer is
     * missing.
     */
    val fnfOffer =
        p0.b(accountAttributeSource, a<FnfAttribute, FnfOffer?> { value ->
            value?.accountManage?.fnfType?.let { type ->
                value.fnfOfferList?.find { offer -> offer.fnfType == type }
            }
        })

    private val dataShareHistoryData = f0<FnfDataShareHistory>()
    private val dataShareHistorySource = dataShareHistoryData as LiveData<FnfDataShareHistory>

    private val shareOtpData = f0<Pair<Int, String>>()
    private val shareOtpSource = shareOtpData as LiveData<Pair<Int, String>>

    private val addMemberData = f0<AddMemberAttribute>()
    private val addMemberSource = addMemberData as LiveData<AddMemberAttribute>

    private val subscriptionData = f0<FnfSubscriptionAttribute>()
    private val subscriptionSource = subscriptionData as LiveData<FnfSubscriptionAttribute>

    /**
     * Reuses the attribute cached in the session, so the account-info request runs only when
     * nothing is cached.
     */
    init {
        if (UserSession.dataManager.fnfAttribute != null) {
            accountAttributeData.q(UserSession.dataManager.fnfAttribute)
        } else {
            loadAccountInfo()
        }
    }

    fun getAccountAttribute(): LiveData<FnfAttribute> {
        return accountAttributeSource
    }

    fun getDataShareHistory(): LiveData<FnfDataShareHistory> {
        return dataShareHistorySource
    }

    fun getShareOtp(): LiveData<Pair<Int, String>> {
        return shareOtpSource
    }

    fun getAddMemberAttribute(): LiveData<AddMemberAttribute> {
        return addMemberSource
    }

    fun getSubscriptionAttribute(): LiveData<FnfSubscriptionAttribute> {
        return subscriptionSource
    }

    fun loadDataShareHistory() {
        val call = accountApi.getDataShareHistory(
            UserSession.dataManager.userKey,
            "Bearer ${UserSession.accessToken}"
        )

        // A null body or missing attribute leaves the history unchanged.
        call.requestWithBody { body ->
            body?.data?.attribute?.let {
                dataShareHistoryData.n(body)
            }
        }

    }

    fun requestShareOtp(transferee: String, requestType: Int) {
        val request = FnfShareGetOtpRequest(transferee, requestType)

        val call = accountApi.fnfShareGetOtp(
            UserSession.dataManager.userKey,
            "Bearer ${UserSession.accessToken}", request
        )

        call.requestWithBody { body ->
            val attribute = body?.data?.attribute
            // The pair is (requestId, requestType) taken from the response, not the values sent.
            attribute?.let { model ->
                shareOtpData.n(Pair(model.requestId, model.requestType))
            }
        }
    }

    /**
     * A non-null secondary selects the migration call for that number; null uses the plain
     * account-info call.
     */
    fun loadAccountInfo(secondary: String? = null) {
        // Cleared first so an old value isn't kept when this request yields no attribute.
        UserSession.dataManager.cachedNrcState = null
        val call = if (secondary == null)
            accountApi.callFnfAccountInfo(UserSession.dataManager.userKey, "Bearer ${UserSession.accessToken}")
        else
            accountApi.callFnfAccountInfoForMigration(
                UserSession.dataManager.userKey,
                "Bearer ${UserSession.accessToken}",
                secondary
            )

        call.requestWithBody { body ->
            body?.data?.attribute?.let { model ->
                UserSession.dataManager.cachedNrcState = f_2().r(model)
                accountAttributeData.n(model)
            }
        }
    }

    /**
     * removeActionType is sent under the key "actionType", alongside secondary and fnfType.
     */
    fun addMember(fnfType: String, removeActionType: String, secondary: String) {
        val params = o()
        params.o("actionType", removeActionType)
        params.o("secondary", secondary)
        params.o("fnfType", fnfType)

        // The body is the params text sent with a JSON, UTF-8 content type.
        val body = b0.create(v.d("application/json; charset=utf-8"), params.toString())

        val call = accountApi.callFnfAddMember(
            UserSession.dataManager.userKey,
            "Bearer ${UserSession.accessToken}", body
        )

        call.requestWithBody { body ->
            body?.data?.attribute?.let { model ->
                addMemberData.n(model)
            }
        }
    }

    /**
     * Sends nothing when the current attribute lacks subscriptionActionType, fnfType or the
     * linked-account list.
     */
    fun submitSubscription(subscriptionType: String?) {
        val subAction =
            accountAttributeSource.f()?.accountManage?.subscriptionActionType ?: return
        val fnfType = accountAttributeSource.f()?.accountManage?.fnfType ?: return
        val model = accountAttributeSource.f()?.accountManage?.linkAccountInfo?.list ?: return

        // Entries with a null msisdn are skipped, so the list may be shorter than the linked
        // accounts, or empty.
        val list = mutableListOf<String>()
        model.forEach { item ->
            item.msisdn?.let { list.add(it) }
        }

        val request = FnfSubscriptionRequest(subscriptionType, subAction, list, fnfType)
        val call = accountApi.fnfSubscription(
            UserSession.dataManager.userKey,
            "Bearer ${UserSession.accessToken}", request
        )

        call.requestWithBody { body ->
            body?.data?.attribute?.let { model ->
                subscriptionData.n(model)
            }
        }
    }
}
