/*
 * Generic response envelope: a status, a payload of type T wrapped in ApiResponseData, and an
 * error, each of which may be null.
 */
package mm.cws.telenor.app.associate.data.model

data class ApiResponse<T>(
    val status: String?,
    val data: ApiResponseData<T>?,
    val errors: ApiResponseError?
)
