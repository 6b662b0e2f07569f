/*
 * Immutable description of a dialog's text, icon, button labels and callbacks; a dialog is
 * cancelable by default, and title caps stay off unless requested.
 */
package mm.cws.telenor.app.data.model

data class DialogData(
    val title: String? = null,
    val descriptionTop: String? = null,
    val descriptionBottom: String? = null,
    val icon: Int? = null,
    val okTitle: String? = null,
    val cancelTitle: String? = null,
    val isCancelable: Boolean = true,
    val titleCapsOn: Boolean = false,
    val okCallBack: (() -> Unit)? = null,
    val cancelCallBack: (() -> Unit)? = null
)
