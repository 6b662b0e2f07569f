/*
 * Holds the landing screen's sound setting, coupon balance and life purchase, each exposed as
 * LiveData. Assigning Unit to couponRefreshTrigger or purchaseTrigger makes switchMap start a
 * liveData block that emits a loading Resource and then the repository result. The shown balance
 * is a MediatorLiveData fed both by coupon responses and by updateCouponBalance. The sound flag is
 * stored through dataManager and mirrored in musicEnabled, which is mapped to icon and label
 * resources.
 */
package mm.cws.telenor.app.game.goldenfarm.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.responsemodel.CouponBalanceAttribute
import mm.cws.telenor.app.api.model.responsemodel.GoldenFarmBaseAttribute
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.repository.GoldenFarmRepository
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.EmptyLiveData

class GoldenFarmLandingViewModel(
    private val repository: GoldenFarmRepository,
    private val dataManager: AppDataManager
) : ViewModel() {

    private val musicEnabled = MutableLiveData<Boolean>()
    private val couponRefreshTrigger = MutableLiveData<Unit>()
    private val couponBalanceSource = MediatorLiveData<Int>()
    private val purchaseTrigger = MutableLiveData<Unit>()
    var isRewardPending = false
    var isCouponPending = false
    var isPurchased = false

    val musicState: LiveData<Boolean> = musicEnabled
    val couponBalance: LiveData<Int> = couponBalanceSource
    val couponBalanceResponse: LiveData<Resource<ApiResponse<CouponBalanceAttribute>>>
    val purchaseResponse: LiveData<Resource<ApiResponse<GoldenFarmBaseAttribute>>>
    val musicIconRes: LiveData<Int>
    val musicLabelRes: LiveData<Int>

    init {
        // The initial music state comes from isGoldenfarmSoundOn() and is written back through
        // setGoldenfarmSoundOn, so the stored flag and the LiveData agree from the start.
        setMusicEnabled(dataManager.isGoldenfarmSoundOn())
        // Each assignment of Unit dispatches again even though the value is unchanged, so every
        // request starts a new fetch, and switchMap drops later emissions from the previous block.
        couponBalanceResponse = couponRefreshTrigger.switchMap {
            if (it == null) EmptyLiveData.create() else liveData {
                emit(Resource.loading())
                emit(repository.fetchCouponBalance().toResource())
            }
        }
        purchaseResponse = purchaseTrigger.switchMap {
            if (it == null) EmptyLiveData.create() else liveData {
                emit(Resource.loading())
                emit(repository.purchaseLife().toResource())
            }
        }
        // Because couponBalanceResponse is a source here, observing couponBalance alone activates
        // it and runs the fetch. Responses without a couponBalance leave the shown value
        // unchanged.
        couponBalanceSource.addSource(couponBalanceResponse) { resource ->
            resource.data?.data?.attribute?.let { source ->
                source.couponBalance?.let { value -> couponBalanceSource.value = value.toInt() }
            }
        }
        musicIconRes = musicEnabled.map { enabled ->
            if (enabled == true) R.drawable.star_music_on else R.drawable.star_music_off
        }
        musicLabelRes = musicEnabled.map { enabled ->
            if (enabled == true) R.string.on else R.string.off
        }
        // This sets up the first fetch, but the network call only runs once couponBalanceResponse
        // or couponBalance has an active observer.
        requestCouponBalance()
    }

    fun requestCouponBalance() {
        isRewardPending = false
        couponRefreshTrigger.value = Unit
    }

    fun requestPurchase(isCouponPurchase: Boolean) {
        isCouponPending = false
        // isPurchased records whether this purchase uses coupons. The pending flags are cleared
        // only here and in requestCouponBalance.
        isPurchased = isCouponPurchase
        purchaseTrigger.value = Unit
    }

    fun toggleMusic() {
        AnalyticsTracker.trackWithApp("STARGame_Music")
        // postValue updates musicEnabled later, so a toggle made before any value arrives takes
        // the null branch and turns sound off.
        setMusicEnabled(musicEnabled.value?.let { !it } ?: false)
    }

    fun setMusicEnabled(enabled: Boolean) {
        dataManager.setGoldenfarmSoundOn(enabled)
        musicEnabled.postValue(enabled)
    }

    fun getCouponBalanceAttribute(): CouponBalanceAttribute? =
        couponBalanceResponse.value?.data?.data?.attribute

    fun updateCouponBalance(balance: Int) {
        couponBalanceSource.value = balance
    }

}
