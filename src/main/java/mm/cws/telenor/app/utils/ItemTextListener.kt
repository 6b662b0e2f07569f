/*
 * Callback that delivers an item together with its text result.
 */
package mm.cws.telenor.app.utils

interface ItemTextListener<in Model> {
    fun onItemResult(model: Model?, item: String?)
}
