/*
 * Holder for a status reply: a code, listed services and an error.
 */
package com.fenbera.sdk

class StatusResponse {
    private var code: Int? = null
    var items: List<TPayService>? = null
    private var error: Error? = null
    fun setCode(code: Int?) {
        this.code = code
    }

    fun setError(error: Error?) {
        this.error = error
    }
}
