/*
 * Response shape with a plain message instead of a typed payload, plus the shared error type.
 */
package mm.cws.telenor.app.associate.data.model

data class ApiStatusResponse(
    val status: String?,
    val message: String?,
    val errors: ApiResponseError?
)
