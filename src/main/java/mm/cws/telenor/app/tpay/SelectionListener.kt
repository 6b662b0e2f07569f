/*
 * Callback that ServiceAdapter invokes with the newly selected row position after a click.
 */
package mm.cws.telenor.app.tpay

interface SelectionListener {
    fun onSelected(newPosition: Int)
}
