/*
 * Holds the sign-in screen's loader state and signed-in attribute, and sends the sign-in requests.
 * Each request method builds a fresh LiveData and starts a call whose callback posts its result
 * there. The caller must observe that LiveData to get the reply. The web service comes from a
 * property delegate.
 */
package mm.cws.telenor.app.local_auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import com.google.gson.JsonObject

import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.local_auth.data.LocalAuthApi
import mm.cws.telenor.app.local_auth.data.model.HeAttribute
import mm.cws.telenor.app.local_auth.data.model.OtpAttribute
import mm.cws.telenor.app.local_auth.data.model.VisibilityMode
import mm.cws.telenor.app.mvp.model.jwt.Attribute
import mm.cws.telenor.app.network2.RetrofitClient

internal class LocalAuthViewModel : BaseViewModel() {

	private val loaderStateData = MutableLiveData<VisibilityMode>()
	/**
	 * The delegate's getValue runs on every read, so each use asks getOrCreateRetrofit again and
	 * creates a new LocalAuthApi.
	 */
	private val mWebService by ApiServiceFactory()
	private val attributeData = MutableLiveData<Attribute>()
	var request: OtpAttribute? = null

	/**
	 * Exposed as mutable so the activity can observe it; setLoaderState is the guarded way to
	 * change it.
	 */
	val loaderState: MutableLiveData<VisibilityMode>
		get() {
			return loaderStateData
		}

	val attribute: MutableLiveData<Attribute>
		get() = attributeData


	fun fetchHeCode(): LiveData<HeAttribute> {
		val result = MutableLiveData<HeAttribute>()

		// postValue is used in the callback so the result can be delivered even when the callback
		// is not on the main thread.
		val call = mWebService.getHeCode(language)

		call.getAttribute("getHeCode") { response ->
			result.postValue(response)
		}
		return result
	}

	fun fetchHeMsisdn(): LiveData<HeAttribute> {
		val result = MutableLiveData<HeAttribute>()

		val call = mWebService.getHeMsisdn(language)

		call.getAttribute { response ->
			result.postValue(response)
		}
		return result
	}

	fun verifyOtp(body: OtpAttribute): LiveData<ApiResponse<Attribute>> {
		val result = MutableLiveData<ApiResponse<Attribute>>()

		val call = mWebService.verifyOtp(language, body)

		call.getResponseBodyWithCode { response, error ->
			result.postValue(response)
		}
		return result
	}

	fun sendOtp(msisdn: String): LiveData<OtpAttribute> {
		val result = MutableLiveData<OtpAttribute>()

		// Sends a JSON body of the form {"msisdn": msisdn}.
		val body = JsonObject()
		body.addProperty("msisdn", msisdn)

		val call = mWebService.sendOtp(language, body)

		call.getAttribute { response ->
			result.postValue(response)
		}
		return result
	}

	fun submitHeCode(code: String, msisdn: String): LiveData<Attribute> {
		val result = MutableLiveData<Attribute>()

		// Sends both fields together, e.g. {"code": code, "msisdn": msisdn}.
		val body = JsonObject()
		body.addProperty("code", code)
		body.addProperty("msisdn", msisdn)

		val call = mWebService.submitHeCode(language, body)

		call.getAttribute { response ->
			result.postValue(response)
		}
		return result
	}

	@Synchronized
	fun setLoaderState(loaderState: VisibilityMode) {
		// Repeating the current state is skipped so observers are not told twice, e.g. Show
		// followed by Show notifies once. Assigning value must happen on the main thread.
		if (loaderState != this.loaderStateData.value) {
			this.loaderStateData.value = loaderState
		}
	}

	internal class ApiServiceFactory : ReadOnlyProperty<Any?, LocalAuthApi> {

		override fun getValue(thisRef: Any?, property: KProperty<*>): LocalAuthApi {
			return RetrofitClient.getOrCreateRetrofit("https://api.example/api/").create(
				LocalAuthApi::class.java
			)
		}
	}

}
