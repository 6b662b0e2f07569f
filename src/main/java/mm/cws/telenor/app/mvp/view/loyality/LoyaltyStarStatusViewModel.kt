/*
 * Holds one StarStutusDetail in a lazily created MutableLiveData and exposes it read-only through
 * getStatus. postStatus stores a value with setValue, so it must be called on the main thread.
 */
package mm.cws.telenor.app.mvp.view.loyality

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.mvp.model.loyalty.StarStutusDetail

class LoyaltyStarStatusViewModel : BaseViewModel() {
    private val statusData: MutableLiveData<StarStutusDetail> by lazy {
        MutableLiveData<StarStutusDetail>()
    }

    private val mutableStatus: MutableLiveData<StarStutusDetail>
        get() {
            return statusData
        }

    fun getStatus(): LiveData<StarStutusDetail> {
        return mutableStatus
    }

    fun postStatus(starStatusDetail: StarStutusDetail) {
        mutableStatus.setValue(starStatusDetail)
    }

}
