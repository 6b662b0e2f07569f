package mm.cws.telenor.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import java.util.concurrent.atomic.AtomicInteger
import mm.cws.telenor.app.data.model.Failed
import mm.cws.telenor.app.data.model.Loading
import mm.cws.telenor.app.data.model.Stateful
import mm.cws.telenor.app.data.model.Success
import retrofit2.Response

/**
 * try to return stateful data from normal api response<br>
 * otherwise wrap everything in fail<br>
 * optional param `block` to do some process before return the data
 * */
suspend fun <T : Any> Response<T>.getStatefulData(block: (suspend (T) -> Unit)? = null): Stateful<T> {
    if (!this.isSuccessful) return this.failedStateful()
    // A successful response with an empty body still counts as failed.
    val dataResponse = this.body() ?: return this.failedStateful()
    // block runs only on success, before Success is built; its exceptions reach the caller.
    block?.invoke(dataResponse)
    return Success(dataResponse, this.code())
}

/**
 * extract failed message if possible<br>
 * create a failed stateful of the response
 * */
fun <T : Any> Response<T>.failedStateful(): Stateful<T> = Failed(
    errorBody()?.string() ?: "UnknownApiError",
    this.code()
)

/**
 * catch any exception while api call
 * */
fun <T : Any> statefulLiveData(responseBlock: suspend LiveDataScope<Stateful<T>>.() -> Response<T>): LiveData<Stateful<T>> =
    liveData<Stateful<T>> {
        emit(Loading(true))
        // Stays -1 if the call throws before any response, so such failures report -1.
        val statusCode = AtomicInteger(-1)
        val stateful = try {
            val response = responseBlock.invoke(this)
            statusCode.set(response.code())
            response.getStatefulData()
        } catch (e: Exception) {
            e.printStackTrace()
            Failed(
                e.message ?: "UnknownApiException",
                statusCode.get()
            )
        }
        // Loading(false) always comes before the final result, success or failure.
        emit(Loading(false))
        emit(stateful)
    }
