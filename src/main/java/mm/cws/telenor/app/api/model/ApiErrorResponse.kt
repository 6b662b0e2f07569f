/*
 * Holds a failed call's message, plus the parsed error and status code when known.
 */
package mm.cws.telenor.app.api.model

import mm.cws.telenor.app.data.model.ApiError

data class ApiErrorResponse<T>(
    val errorMessage: String,
    val apiError: ApiError? = null,
    val responseCode: Int? = null
) : ApiBaseResponse<T>()
