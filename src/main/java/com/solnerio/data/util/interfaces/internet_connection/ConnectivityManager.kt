/*
 * Tracks whether any network is reachable by registering a callback with the platform connectivity
 * service. Each availability or loss event is posted to a main-thread coroutine scope, which
 * updates a set of live networks and publishes the result through a state flow. Call
 * startMonitoring before expecting events; stopMonitoring unregisters the callback and empties the
 * set.
 */
package com.solnerio.data.util.interfaces.internet_connection

import android.content.Context
import android.net.Network
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConnectivityManager(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

    /**
     * The Main dispatcher makes set changes from callbacks run one at a time on the main thread.
     */
    private val job = SupervisorJob() + Dispatchers.Main
    private val coroutineScope = CoroutineScope(job)

    val isInternetActive = MutableStateFlow<Boolean>(false)

    private val availableNetworks = mutableSetOf<Network>()

    fun startMonitoring() {
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, connectivityCallback)
    }

    fun stopMonitoring() {
        connectivityManager.unregisterNetworkCallback(connectivityCallback)
        coroutineScope.launch { availableNetworks.clear() }
    }

    private val connectivityCallback = object : android.net.ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            coroutineScope.launch {
                availableNetworks.add(network)
                isInternetActive.value = true
            }
        }

        override fun onLost(network: Network) {
            coroutineScope.launch {
                availableNetworks.remove(network)
                // Losing one of two networks leaves one entry, so the flow stays true; only an
                // empty set gives false.
                isInternetActive.value = availableNetworks.isNotEmpty()
            }
        }
    }
}
