/*
 * Carries one state of loaded data to observers: a Status plus optional data, a parsed API error,
 * a message and an HTTP code. Each factory fills only the fields its state uses. A loading
 * Resource may still carry earlier data, and an error Resource may carry data too.
 */
package mm.cws.telenor.app.api.model

import mm.cws.telenor.app.data.model.ApiError

data class Resource<T>(
    val status: Status,
    val data: T? = null,
    val apiError: ApiError? = null,
    val msg: String? = null,
    val responseCode: Int? = null
) {
    companion object {
        fun <T> success(data: T, responseCode: Int? = null): Resource<T> {
            return Resource(Status.SUCCESS, data = data, responseCode = responseCode)
        }

        fun <T> error(
            msg: String? = null,
            data: T? = null,
            apiError: ApiError? = null,
            responseCode: Int? = null
        ): Resource<T> {
            return Resource(Status.ERROR, data, apiError, msg, responseCode)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data)
        }
    }
}
