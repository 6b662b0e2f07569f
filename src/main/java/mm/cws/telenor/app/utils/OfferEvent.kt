package mm.cws.telenor.app.utils

import mm.cws.telenor.app.mvp.model.loyalty.Attribute

/**
 * Posted on EventBus when the loyalty offers have loaded, so each offers tab can show its part.
 */
class OfferEvent(val attribute: Attribute) {
    /** The same offers, under the name the tabs read them by. */
    val data: Attribute get() = attribute
}
