/*
 * Keeps a pack id and an other-packs response in process-wide mutable state, both null until set.
 */
package mm.cws.telenor.app.pack_purchase.data

import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp

object PurchaseSessionHolder {
    var lastPackId: Int? = null

    var lastOtherPacks: AttributePacksRevamp? = null

}
