/*
 * Callback contract that receives a parsed payment response, or null.
 */
package com.fenbera.sdk

interface ResponseCallback {
    fun onResponse(response: TPayResponse?)
}
