/*
 * Callback for a changed item, with a flag saying whether to commit the change.
 */
package mm.cws.telenor.app.utils

interface ItemChangeListener<in Model> {
    fun onItemChanged(model: Model?, commit: Boolean)
}
