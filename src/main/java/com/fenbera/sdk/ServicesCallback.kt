/*
 * Callback interface that receives a loaded list of TPayService items.
 */
package com.fenbera.sdk

interface ServicesCallback {
    fun onServicesLoaded(services: List<TPayService>)
}
