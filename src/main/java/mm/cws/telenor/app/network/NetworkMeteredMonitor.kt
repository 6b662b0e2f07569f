/*
 * Converts connectivity updates into a LiveData that reports only switches between metered and
 * unmetered while a connection is up, remembering the last seen state between updates.
 */
package mm.cws.telenor.app.network

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import mm.cws.telenor.app.common.ConnectivityLiveData
import mm.cws.telenor.app.utils.AppLogger

class NetworkMeteredMonitor(context: Context) {

    val metered: LiveData<Boolean>

    private val mutableMetered = MutableLiveData<Boolean>()

    /**
     * Stays null until the first connected update, so that reading is only recorded and emits
     * nothing. Disconnected updates leave it unchanged.
     */
    private var lastMetered: Boolean? = null

    init {
        // Emits only when the metered state changes while a connection is available
        metered = ConnectivityLiveData(context).switchMap { (isConnected, isMobileData) ->
            AppLogger.logMessage("isConnected: $isConnected; isMetered: $isMobileData")

            if (isConnected) {
                val last = lastMetered
                if (last != null && last != isMobileData) {
                    AppLogger.logMessage("Connection Changed: isMobileData: $isMobileData")
                    mutableMetered.value = isMobileData
                }
                lastMetered = isMobileData
            }
            // The same LiveData is returned for every update, so `switchMap` keeps one source and
            // observers see only the values set above.
            mutableMetered
        }
    }
}
