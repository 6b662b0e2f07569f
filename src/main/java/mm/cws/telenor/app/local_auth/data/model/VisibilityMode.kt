/*
 * Four display states: Show and Hide, each with a Pretty variant.
 */
package mm.cws.telenor.app.local_auth.data.model

enum class VisibilityMode {
    Show, Hide, ShowPretty, HidePretty
}
