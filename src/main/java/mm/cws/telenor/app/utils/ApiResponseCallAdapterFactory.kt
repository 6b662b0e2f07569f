/*
 * Retrofit call adapter factory that claims service methods returning Call<ApiBaseResponse<Foo>>.
 * It passes them to ApiBaseResponseCallAdapter together with Foo and the adapter Retrofit would
 * use for a plain Call<Foo>. For any other return type it returns null, so Retrofit tries its next
 * factory.
 */
package mm.cws.telenor.app.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import mm.cws.telenor.app.api.model.ApiBaseResponse

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        val callType = returnType as? ParameterizedType ?: return null

        if (callType.rawType != Call::class.java) return null

        val observableType = getParameterUpperBound(
            0,
            returnType as ParameterizedType
        )

        val rawObservableType = getRawType(observableType)

        if (rawObservableType != ApiBaseResponse::class.java) return null

        // For Call<ApiBaseResponse<User>>, nonEmptyResponse is ApiBaseResponse<User> and
        // actualResponseType is User. A raw ApiBaseResponse with no type argument is not a
        // ParameterizedType, so it returns null here.
        val nonEmptyResponse = (callType.actualTypeArguments.first() as? ParameterizedType) ?: return null

        val actualResponseType = nonEmptyResponse.actualTypeArguments.first() ?: return null

        // Looks up the adapter Retrofit would use for a plain Call<Foo> and passes it to
        // ApiBaseResponseCallAdapter.
        val delegate = retrofit.callAdapter(
            ParameterizedTypeImpl(
                Call::class.java,
                arrayOf(actualResponseType)
            ), annotations
        ) ?: return null

        return ApiBaseResponseCallAdapter<Any>(actualResponseType, delegate)
    }
}
