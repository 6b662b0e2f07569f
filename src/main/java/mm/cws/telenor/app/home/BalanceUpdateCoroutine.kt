package mm.cws.telenor.app.home

import kotlinx.coroutines.delay

/**
 * Coroutine body for HomeFragment.updateBalance: wait one second, then run the follow-up step.
 */
internal suspend fun balanceUpdateCoroutine(fragment: HomeFragment) {
    // delay is cancellable; cancelling within this second skips afterBalanceUpdate.
    delay(1000)
    fragment.afterBalanceUpdate()
}
