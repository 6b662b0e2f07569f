/*
 * Property delegate that builds a CommonApi Retrofit service on every read, from the shared client
 * that RetrofitClient returns for the app API base URL.
 */
package mm.cws.telenor.app

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import mm.cws.telenor.app.data.CommonApi
import mm.cws.telenor.app.network2.RetrofitClient

class CommonApiFactory : ReadOnlyProperty<Any, CommonApi> {
    override fun getValue(thisRef: Any, property: KProperty<*>): CommonApi {
        val retrofit = RetrofitClient.getOrCreateRetrofit("https://api.operator.example/appapi/")
        return retrofit.create(CommonApi::class.java)
    }
}
