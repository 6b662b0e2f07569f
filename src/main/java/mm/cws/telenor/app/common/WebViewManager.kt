/*
 * Creates a new TmWebViewManger with no arguments on each call.
 */
package mm.cws.telenor.app.common

fun createWebViewManager(): TmWebViewManger = TmWebViewManger()
