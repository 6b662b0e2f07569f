package mm.cws.telenor.app.home

import android.view.View
import android.view.animation.AnimationUtils
import mm.cws.telenor.app.R

/**
 * Coroutine body for HomeFragment.shouldShowFloatButton: show the floating buttons, or hide
 * them with a slide-down animation if they are visible.
 */
internal fun floatButtonVisibilityCoroutine(show: Boolean, fragment: HomeFragment) {
    val binding = fragment.binding
    if (show) {
        binding.floatPackButton.visibility = View.VISIBLE
        binding.faqFloatingButton.visibility = View.VISIBLE
    } else {
        // Hiding animates only when floatButton is visible; btFaqFloating is not checked and
        // follows floatButton.
        if (binding.floatPackButton.visibility == View.VISIBLE) {
            // One loaded animation is started on both buttons.
            val loadAnimation = AnimationUtils.loadAnimation(fragment.getContext()?.getApplicationContext(), R.anim.slide_out_down)
            binding.floatPackButton.startAnimation(loadAnimation)
            binding.floatPackButton.visibility = View.GONE
            binding.faqFloatingButton.startAnimation(loadAnimation)
            binding.faqFloatingButton.visibility = View.GONE
        }
    }
}
