/*
 * Wraps a Retrofit Call so that each asynchronous outcome reaches the caller as a successful
 * Response whose body is an ApiBaseResponse built by ApiBaseResponse.create. That outcome may be a
 * normal response, an HTTP error or a thrown failure. The delegate does the actual network work.
 * cancel, the state queries, request and timeout pass straight through to it.
 */
package mm.cws.telenor.app.utils

import mm.cws.telenor.app.api.model.ApiBaseResponse

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponseCall<T>(private val delegate: Call<T>) : Call<ApiBaseResponse<T>> {


    class ApiResponseCallback<T>(
        private val callback: Callback<ApiBaseResponse<T>>,
        private val apiCall: ApiResponseCall<T>
    ) : Callback<T> {

        /**
         * The error becomes an ApiBaseResponse body, so the caller's onFailure is never invoked
         * from here.
         */
        override fun onFailure(call: Call<T>, error: Throwable) {

            val response = ApiBaseResponse.create<T>(error)

            callback.onResponse(apiCall, Response.success(response))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {

            val apiResponse = ApiBaseResponse.create(response)

            callback.onResponse(apiCall, Response.success(apiResponse))
        }
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(realCallback: Callback<ApiBaseResponse<T>>) {

        delegate.enqueue(ApiResponseCallback(realCallback, this))
    }

    /**
     * Unlike enqueue, an exception thrown by delegate.execute reaches the caller without being
     * wrapped.
     */
    override fun execute(): Response<ApiBaseResponse<T>> {

        val response = delegate.execute()

        val apiResponse = ApiBaseResponse.create(response)

        return Response.success(apiResponse)
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout = delegate.timeout()

    override fun clone(): Call<ApiBaseResponse<T>> {
        return ApiResponseCall(delegate)
    }
}
