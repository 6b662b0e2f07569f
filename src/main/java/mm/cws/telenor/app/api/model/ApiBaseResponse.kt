/*
 * Turns a Retrofit Response, or an exception thrown during a call, into one of three outcomes:
 * success with a body, empty, or error with a message. toResource then maps that outcome onto a
 * Resource for the layers above.
 */
package mm.cws.telenor.app.api.model

import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.utils.parseApiError

import retrofit2.Response

sealed class ApiBaseResponse<T> {

    companion object {
        private const val commonErrorMessage = "Something went wrong"

        fun <T> create(response: Response<T>): ApiBaseResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // A 204 is treated as empty even when a body object exists; for example, a 200
                // with a null body is also empty.
                if (body == null || response.code() == 204) { //No Content
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(
                        body = body,
                        responseCode = response.code()
                    )
                }
            } else {
                // The message is picked in this order: the parsed ApiError message, then the raw
                // error body text, then the HTTP status message, and finally the generic text. For
                // example, a 500 whose body gives no parsed error and is empty, with status
                // message "Internal Server Error", ends with that message.
                var errMsg: String? = null
                val apiError = response.parseApiError()
                errMsg = apiError?.getMessage()

                if (errMsg == null) {
                    errMsg = response.errorBody()?.string()
                }

                // This check also catches an empty string from either earlier source, not only
                // null.
                if (errMsg.isNullOrEmpty()) {
                    errMsg = response.message().ifEmpty { null }
                }

                ApiErrorResponse(
                    errorMessage = errMsg ?: commonErrorMessage,
                    apiError = apiError,
                    responseCode = response.code()
                )
            }
        }

        /**
         * Used for exceptions such as a failed connection, so no ApiError or status code is set.
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(
                errorMessage = error.message ?: commonErrorMessage
            )
        }
    }

    fun toResource(): Resource<T> {
        return when (this) {
            is ApiSuccessResponse -> {
                Resource.success(data = this.body, responseCode = this.responseCode)
            }
            is ApiEmptyResponse -> {
                // An empty response reaches callers as an error with the generic message, not as a
                // success.
                Resource.error(msg = commonErrorMessage)
            }
            is ApiErrorResponse -> {
                Resource.error(msg = this.errorMessage, apiError = apiError, responseCode = responseCode)
            }
        }
    }
}
