/*
 * Holds one process-wide Attribute in LiveData and exposes it, along with a derived list of its
 * parent accounts. updateLinkAccounts is the only writer: a null argument clears the value at
 * once, and a new, unequal Attribute is posted for delivery on the main thread.
 */
package mm.cws.telenor.app.mvp.view.linkmgt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.Attribute
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.MyParentAccountItem
import mm.cws.telenor.app.utils.AppLogger

@Suppress("MemberVisibilityCanBePrivate", "unused")
object LinkMgtViewModel {

    private val attributeData = MutableLiveData<Attribute>()
    private val attributeSource: LiveData<Attribute> = attributeData
    private val parentAccounts: LiveData<List<MyParentAccountItem>> =
            attributeSource.map { it: Attribute? -> it?.myParentAccount?.filterNotNull() ?: emptyList() }

    val attribute: LiveData<Attribute> get() = attributeSource

    val parent: LiveData<List<MyParentAccountItem>> get() = parentAccounts

    fun updateLinkAccounts(attribute: Attribute? = null) {
        AppLogger.logTagged(
                "MultiAccountViewModel",
                "updateLinkAccounts: $attribute"
        )
        // Setting the value directly clears it synchronously, so it must run on the main thread.
        // The check below then sees null == null and returns, so null is never posted.
        if (attribute == null) {
            attributeData.value = null
        }
        // The comparison uses equals against the currently delivered value. A postValue that has
        // not been dispatched yet is not seen, so an equal Attribute can still be posted twice.
        if (attribute == attributeSource.value) return
        attributeData.postValue(attribute)
    }

}
