/*
 * Shared base for view models that publishes UI state through LiveData streams and wraps Retrofit
 * calls so that each request toggles progress and flags a pending reload. Failed responses become
 * ApiError values parsed from the error body. The getAttribute helpers pass any appSettings in a
 * payload to applySettings, which stores them, may post a status code, and can hold a callback
 * until clearPendingSettingsCallback runs.
 */
package mm.cws.telenor.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Failed
import mm.cws.telenor.app.data.model.OTPRequestBody
import mm.cws.telenor.app.data.model.Stateful
import mm.cws.telenor.app.mvp.model.CommonApiSettings
import mm.cws.telenor.app.utils.UserSession

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseViewModel : ViewModel() {

    /**
     * Each read goes through CommonApiFactory.getValue, so every access builds a new service from
     * the shared Retrofit client.
     */
    private val commonApi by CommonApiFactory()
    // Only kept while the settings report maintenance mode
    private var pendingSettingsCallback: (() -> Any?)? = null

    private val mutableProgress = MutableLiveData<Progress>()
    val progress: LiveData<Progress> = mutableProgress
    /**
     * Every stream uses postValue, so it is safe to call from Retrofit or coroutine threads, but
     * only the latest value posted before the main thread runs is delivered.
     */
    private fun postProgress(progress: Progress) {
        mutableProgress.postValue(progress)
    }

    private val mutableApiError = MutableLiveData<ApiError?>()
    val apiError: LiveData<ApiError?> = mutableApiError

    private val mutableStatusCode = MutableLiveData<Int>()
    val statusCode: LiveData<Int> = mutableStatusCode

    private val mutableToast = MutableLiveData<Pair<String?, Int>>()
    val toast: LiveData<Pair<String?, Int>> = mutableToast

    private val mutableIntPair = MutableLiveData<Pair<Int,Int>>()
    val intPair: LiveData<Pair<Int, Int>> = mutableIntPair

    private val mutableMessage = MutableLiveData<Pair<String?, String>?>()
    val message: LiveData<Pair<String?, String>?> = mutableMessage

    private val mutableStateful = MutableLiveData<Stateful<*>>()
    val stateful: LiveData<Stateful<*>> = mutableStateful

    /**
     * The Resource goes to handleResource, which posts its apiError on ERROR before progress is
     * hidden.
     */
    suspend fun <T> invokeMethodWithProgress(call: suspend () -> Resource<T>) {
        postProgress(Progress(true))
        val response = call()
        handleResource(response)
        postProgress(Progress(false))
    }

    /**
     * Only 410 is handled here. It clears the stored account list, then posts 2 for a parent
     * session, or restores the parent session and posts 1 otherwise.
     */
    protected open fun handleStatusCode(statusCode: Int) {
        if (statusCode == 410) {
            UserSession.dataManager.setAccountList(null)
            if (UserSession.isParent()) {
                mutableStatusCode.postValue(2)
            } else {
                UserSession.restoreParentSession()
                mutableStatusCode.postValue(1)
            }
        }
    }

    /**
     * The integer pair and the status code keep their last values.
     */
    open fun clearState() {
        postMessagePair(null)
        showToast(null)
        postApiError(null)
        setProgress(false)
    }

    /**
     * Sets value directly rather than posting, so this must run on the main thread.
     */
    fun handleStateful(state: Stateful<*>) {
        if (state is Failed) {
            handleStatusCode(state.code)
        }
        mutableStateful.value = state
    }

    /**
     * Each call returns a new LiveData that receives the body once, or null on network failure or
     * an error response.
     */
    fun requestOtp(body: OTPRequestBody): MutableLiveData<ApiResponse<Unit>> {
        val result = MutableLiveData<ApiResponse<Unit>>()
        commonApi.resendOTP(language, authHeader, body).getResponseBody {
            result.postValue(it)
        }
        return result
    }

    fun postApiError(apiError: ApiError?) {
        mutableApiError.postValue(apiError)
    }

    fun postStatusCode(statusCode: Int) {
        mutableStatusCode.postValue(statusCode)
    }

    fun postMessage(title: String?, msg: String) {
        postMessagePair(Pair(title, msg))
    }

    fun postMessagePair(pair: Pair<String?, String>?) {
        mutableMessage.postValue(pair)
    }

    fun showToast(first: Int, second: Int = 0) {
        mutableIntPair.postValue(Pair(first, second))
    }

    /**
     * Posts only when visibility changes, and mutates the existing Progress in place. With no
     * prior value it builds one from !loading, so the first call posts. For example,
     * setProgress(true, "a") on empty state creates a Progress from false and "a", flips it to
     * true and posts it.
     */
    fun setProgress(loading: Boolean, key: String? = null) {
        val previous = progress.value ?: Progress(!loading, key)
        if (loading != previous.isVisible) {
            previous.isVisible = loading
            if (key != null) {
                previous.requestId = key
            }
            postProgress(previous)
        }
    }

    fun showToast(message: String?, delay: Int = 1) {
        mutableToast.postValue(Pair(message, delay))
    }

    /**
     * Null settings are ignored. Otherwise updateInterval 30 is stored as 30000, and at most one
     * code is posted, in this priority: isMaintenance gives 3, forcedUpdate gives 5,
     * isUpdateAvailable gives 4. Only the maintenance case keeps the callback, and any earlier one
     * is dropped first.
     */
    fun applySettings(settings: CommonApiSettings?, settingsCallback: (() -> Any?)?) {
        if (settings != null) {
            UserSession.dataManager.setCommonApiSettings(settings)
            // API responded value is in seconds
            settings.updateInterval?.toInt()?.let { interval ->
                val timeInMillis = interval * 1000L
                UserSession.dataManager.setRefreshInterval(timeInMillis)
            }
            pendingSettingsCallback = null
            if (settings.isMaintenance == 1) {
                pendingSettingsCallback = settingsCallback
                postStatusCode(3)
            } else if (settings.forcedUpdate == 1) {
                postStatusCode(5)
            } else if (settings.isUpdateAvailable == 1) {
                postStatusCode(4)
            }
        }
    }

    /**
     * The field is cleared before invoking, so the callback can store a new pending callback
     * without it being wiped.
     */
    fun clearPendingSettingsCallback() {
        val callback = pendingSettingsCallback
        pendingSettingsCallback = null
        callback?.invoke()
    }

    fun handleResource(resource: Resource<*>) {
        setProgress(resource.status == Status.LOADING)
        if (resource.status == Status.ERROR) {
            postApiError(resource.apiError)
        }
    }

    /**
     * Calls handleStatusCode first. It then parses the error body with Gson and stamps it with the
     * code and the key. A missing body, a null parse or any exception yields null. string()
     * consumes the body, so it can be read only once.
     */
    fun Response<*>.toApiError(key: String? = null): ApiError? {
        try {

            handleStatusCode(code())

            val input = errorBody()?.string()
            if (input != null) {
                val ls = Gson().fromJson(input, ApiError::class.java)
                if (ls != null) {
                    ls.code = code()
                    ls.requestId = key
                    return ls
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    val authHeader: String
        get() = "Bearer ${UserSession.getAccessToken()}"

    val language: String
        get() = UserSession.dataManager.getLanguage() ?: "en"

    fun <T> Call<T>.getResponseBody(key: String? = null, block: (T?) -> Unit) {
        getResponseBodyWithCode(key) { o, _ -> block(o) }
    }

    /**
     * The block receives null and 0 on network failure. On success it receives the body and its
     * code. On an error response it receives null and the HTTP code, after any parsed ApiError is
     * posted.
     */
    fun <T> Call<T>.getResponseBodyWithCode(key: String? = null, block: (T?, Int) -> Unit) {
        UserSession.dataManager.setReloadRequired(true)
        setProgress(true, key)
        enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                UserSession.dataManager.setReloadRequired(false)
                setProgress(false, key)
                t.printStackTrace()
                block(null, 0)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                UserSession.dataManager.setReloadRequired(false)
                setProgress(false, key)

                var o: T? = null

                if (response.isSuccessful) {
                    try {
                        o = response.body()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val apiError = response.toApiError(key)
                    if (apiError != null) {
                        postApiError(apiError)
                    }
                }

                block(o, response.code())
            }
        })
    }

    /**
     * Settings are applied before block runs, so any status code they post comes first.
     */
    fun <T> Call<ApiResponse<T>>.getAttribute(key: String? = null, settingsCallback: (() -> Any?)? = null, block: (T?) -> Unit) {
        getResponseBody(key) {
            applySettings(it?.data?.appSettings, settingsCallback)
            block(it?.data?.attribute)
        }
    }

    fun <T> Call<ApiResponse<T>>.getAttributeWithCode(key: String? = null, settingsCallback: (() -> Any?)? = null, block: (T?, Int) -> Unit) {
        getResponseBodyWithCode(key) { response, code ->
            applySettings(response?.data?.appSettings, settingsCallback)
            block(response?.data?.attribute, code)
        }
    }
}
