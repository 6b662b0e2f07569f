/*
 * Holds the non-null body and status code of a successful call.
 */
package mm.cws.telenor.app.api.model

data class ApiSuccessResponse<T>(
    val body: T,
    val responseCode: Int? = null
) : ApiBaseResponse<T>()
