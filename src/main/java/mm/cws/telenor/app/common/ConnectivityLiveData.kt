/*
 * Reports connectivity to observers as a pair of flags (connected, on mobile data), always reading
 * the active network's capabilities afresh and ignoring the network each callback passes in.
 * onActive posts a first value and then registers the default-network callback, and onInactive
 * unregisters it, so callbacks run only while something observes.
 */
package mm.cws.telenor.app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/**
 * Emits (isConnected, isMobileData) for the default network while it has active observers: on
 * activation, then on each change of the default network or its capabilities.
 */
class ConnectivityLiveData(context: Context) : LiveData<Pair<Boolean, Boolean>>() {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update()
        override fun onLost(network: Network) = update()
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = update()
    }

    override fun onActive() {
        super.onActive()
        // Posting before registering gives a new observer a value even if no network change
        // follows.
        update()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(callback)
    }

    private fun update() {
        val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // A null active network or null capabilities makes both flags false through the == true
        // comparisons.
        val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val isMobileData = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        // postValue lets the network callbacks, which may run off the main thread, set the value;
        // several posts before the main thread runs deliver only the last one.
        postValue(Pair(isConnected, isMobileData))
    }
}
