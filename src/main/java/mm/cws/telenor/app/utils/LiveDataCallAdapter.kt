/*
 * Turns Retrofit calls into LiveData that emits one ApiBaseResponse per call. adapt wraps each
 * Call in ApiResponseLiveData. The first time an observer makes it active, it enqueues the call
 * and posts either the wrapped response or the wrapped failure.
 */
package mm.cws.telenor.app.utils

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import mm.cws.telenor.app.api.model.ApiBaseResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType: Type) :
  CallAdapter<R, LiveData<ApiBaseResponse<R>>> {

  override fun responseType(): Type = responseType

  override fun adapt(call: Call<R>): LiveData<ApiBaseResponse<R>> {
    return ApiResponseLiveData(call)
  }

  class ApiResponseLiveData<T>(private val call: Call<T>) :
    LiveData<ApiBaseResponse<T>>() {

    /**
     * compareAndSet lets only one activation enqueue the call. Later reactivations only redeliver
     * the last posted value to observers.
     */
    private val started = AtomicBoolean(false)

    private fun postResponse(response: ApiBaseResponse<T>) {
      // postValue may be called from any thread, so it works whichever executor runs the Retrofit
      // callbacks.
      postValue(response)
    }

    override fun onActive() {
      super.onActive()
      if (started.compareAndSet(false, true)) {
        call.enqueue(
          object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
              postResponse(ApiBaseResponse.create(response))
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
              postResponse(ApiBaseResponse.create(throwable))
            }
          }
        )
      }
    }
  }
}
