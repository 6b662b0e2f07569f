package mm.cws.telenor.app.common

import android.view.View

/**
 * Contract for hosts that show or hide progress indicators given a [Progress] event.
 */
interface ProgressTarget {

    /** Render a progress event. */
    fun showProgress(progress: Progress)

    /** Resolve the view that shows progress for the given request id. */
    fun findViewByName(name: String?): View?

    object ProgressTargetDefaults {
        /**
         * Shows or hides the view that belongs to the request id of [progress].
         */
        fun ProgressTarget.updateVisibility(progress: Progress) {
            // If no view matches the request id, nothing changes. Hidden views use GONE, so they
            // take no layout space.
            findViewByName(progress.requestId)?.let {
                it.visibility = if (progress.isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
