/*
 * Fetches the AIA card and the dashboard cards through CardApiService and publishes them as
 * LiveData. loadAiaCard posts each non-null response; loadCardById picks the dashboard card with a
 * matching id or posts status code 6 when none matches.
 */
package mm.cws.telenor.app.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.card.data.attributes.AiaAttribute
import mm.cws.telenor.app.card.data.attributes.CardData

class CardViewModel : BaseViewModel() {
    private val cardApi by CardApiServiceDelegate()
    private val mutableAiaCard = MutableLiveData<AiaAttribute>()
    val aiaCard: LiveData<AiaAttribute> = mutableAiaCard
    private val mutableCardItem = MutableLiveData<CardData>()
    val cardItem: LiveData<CardData> = mutableCardItem

    fun loadAiaCard() {
        cardApi.getAiaCard(language, authHeader).getAttribute { response ->
            response ?: return@getAttribute
            mutableAiaCard.postValue(response)
        }
    }

    fun loadCardById(id: String?) {
        // A null id returns without a request; a non-numeric id makes toInt throw
        // NumberFormatException.
        val cardId = id?.toInt() ?: return
        // Once a card has been posted, later calls make no request, but a call made before the
        // first result arrives still makes one.
        if (cardItem.value != null) return
        cardApi.getDashboardCards(language, authHeader).getAttribute { response ->
            val item = response?.cards?.firstOrNull { it.id == cardId }
            if (item != null) {
                mutableCardItem.postValue(item)
            } else {
                postStatusCode(6) // No card with the requested id.
            }
        }
    }
}
