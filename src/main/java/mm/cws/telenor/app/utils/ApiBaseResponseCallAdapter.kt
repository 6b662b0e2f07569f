package mm.cws.telenor.app.utils

import java.lang.reflect.Type

import mm.cws.telenor.app.api.model.ApiBaseResponse

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Adapts Call<T> to Call<ApiBaseResponse<T>> for ApiResponseCallAdapterFactory; the call first
 * goes through the adapter Retrofit would use for a plain Call<T> (delegate).
 */
class ApiBaseResponseCallAdapter<T>(
    private val responseType: Type,
    private val delegate: CallAdapter<*, *>
) : CallAdapter<T, Call<ApiBaseResponse<T>>> {

    override fun responseType(): Type = responseType

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<T>): Call<ApiBaseResponse<T>> =
        ApiResponseCall((delegate as CallAdapter<T, *>).adapt(call) as Call<T>)
}
