/*
 * Callback pair that receives the confirm or cancel choice.
 */
package mm.cws.telenor.app.mvp.view.account

interface RemoveFbProfileLinkListener {
    fun onCancel()

    fun onConfirm()
}
