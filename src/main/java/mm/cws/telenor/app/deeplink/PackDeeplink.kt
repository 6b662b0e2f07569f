/*
 * The pack deeplink fields that drive the purchase screen.
 */
package mm.cws.telenor.app.deeplink

data class PackDeeplink(val endpoint: String, val id: String, val type: String, val isHomePack: Boolean)
