package mm.cws.telenor.app.utils

import android.net.Uri

/**
 * Hands a deep link to the next dashboard start: the URI is kept where DashboardMainActivity reads
 * its pending deep link (the session's deep-link URI), and the dashboard opens it on create.
 */
class DeepLinkManager private constructor() {

    fun setPendingUri(uri: Uri?) {
        UserSession.dataManager.setDeepLinkUri(uri)
    }

    fun getPendingUri(): Uri? = UserSession.dataManager.getDeepLinkUri()

    companion object {
        @JvmStatic
        val instance: DeepLinkManager by lazy { DeepLinkManager() }
    }
}
