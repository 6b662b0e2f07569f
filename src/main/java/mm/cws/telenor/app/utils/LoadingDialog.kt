/*
 * Builds the loading dialog's view in code, with no layout file: a full-window, see-through frame
 * with an indeterminate spinner in its centre.
 */
package mm.cws.telenor.app.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A full-window, see-through dialog with a spinning progress bar in its centre, shown while a
 * request runs.
 */
class LoadingDialog(context: Context?) : Dialog(requireNotNull(context) { "LoadingDialog needs a context" }) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, which throws if it comes
        // after.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val container = FrameLayout(context)
        val progressBar = ProgressBar(context).apply { isIndeterminate = true }
        container.addView(
            progressBar,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER
            )
        )
        setContentView(container)
        // The transparent background leaves only the spinner visible over the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Stretches the window to the whole screen rather than wrapping the spinner.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
