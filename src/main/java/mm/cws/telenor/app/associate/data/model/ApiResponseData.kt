/*
 * Wraps the typed payload T with type and language labels; only attribute is declared
 * non-nullable.
 */
package mm.cws.telenor.app.associate.data.model

data class ApiResponseData<T>(
    val type: String?,
    val responseLanguage: String?,
    val attribute: T
)
