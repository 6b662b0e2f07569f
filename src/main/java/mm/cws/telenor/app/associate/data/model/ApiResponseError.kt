/*
 * Error body with one nullable message, shared by ApiResponse and ApiStatusResponse.
 */
package mm.cws.telenor.app.associate.data.model

data class ApiResponseError(
    val message: String?
)
