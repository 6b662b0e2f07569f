package mm.cws.telenor.app.home

import kotlinx.coroutines.delay
import mm.cws.telenor.app.binding.HomeBinding
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieDataData

/**
 * Coroutine body for HomeFragment.addSelectedPacksDataProgressBar: wait 200ms, then set the
 * progress bar from the pack's total and remaining amounts when they are present.
 */
internal suspend fun packsProgressCoroutine(packsPieData: HomebalancePacksPieDataPacksPieDataData?, binding: HomeBinding) {
    delay(200)
    packsPieData?.total?.let {
        // Max goes first so remaining is not clamped by the previous max; a null total keeps the
        // old max.
        binding.progressBar.max = it.toInt()
    }
    packsPieData?.remaining?.let {
        binding.progressBar.progress = it.toInt()
    }
}
