/*
 * Retrofit adapter factory that turns service methods returning LiveData<ApiBaseResponse<Foo>>
 * into a LiveDataCallAdapter for Foo.
 */
package mm.cws.telenor.app.utils

import androidx.lifecycle.LiveData

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import mm.cws.telenor.app.api.model.ApiBaseResponse

import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Types other than LiveData get null so another factory can try them. A LiveData whose
        // element is not a parameterized ApiBaseResponse instead throws IllegalArgumentException
        // when Retrofit builds the method.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }

        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != ApiBaseResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }

        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }

        val bodyType = getParameterUpperBound(0, observableType)

        return LiveDataCallAdapter<Any>(bodyType)
    }
}
