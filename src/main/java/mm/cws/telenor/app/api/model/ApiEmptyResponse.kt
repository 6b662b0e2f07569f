/*
 * Marks a successful call whose body was null or whose status was 204.
 */
package mm.cws.telenor.app.api.model

class ApiEmptyResponse<T> : ApiBaseResponse<T>()
