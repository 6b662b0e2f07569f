/*
 * Callback contract that receives a status response, possibly null.
 */
package com.fenbera.sdk

interface StatusListener {
    fun onStatus(response: StatusResponse?)
}
