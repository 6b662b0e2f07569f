/*
 * Callback interface whose one method delivers a received model.
 */
package mm.cws.telenor.app.utils

interface ModelCallback<Model> {
    fun onModelReceived(model: Model)
}
