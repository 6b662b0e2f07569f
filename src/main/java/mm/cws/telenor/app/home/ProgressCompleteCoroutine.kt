package mm.cws.telenor.app.home

import kotlinx.coroutines.delay
import mm.cws.telenor.app.binding.HomeBinding

/**
 * Coroutine body for HomeFragment.addSelectedPacksDataProgressBar: wait 200ms, then fill the
 * progress bar completely.
 */
internal suspend fun progressCompleteCoroutine(binding: HomeBinding) {
    delay(200)
    // Max is set first so progress 100 is not clamped to an older max.
    binding.progressBar.max = 100
    binding.progressBar.progress = 100
}
