/*
 * Listener interface whose one method reports an updated model.
 */
package mm.cws.telenor.app.utils

interface ModelListener<Model> {
    fun onModelUpdated(model: Model)
}
