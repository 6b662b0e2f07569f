/*
 * Supplies a Retrofit-built CardApiService through property delegation; each read of the delegated
 * property calls getValue and builds a new service proxy.
 */
package mm.cws.telenor.app.card

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import mm.cws.telenor.app.card.data.CardApiService
import mm.cws.telenor.app.network2.RetrofitClient

class CardApiServiceDelegate : ReadOnlyProperty<Any?, CardApiService> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): CardApiService =
        RetrofitClient.getOrCreateRetrofit("https://app-api.example/api/").create(CardApiService::class.java)
}
