/*
 * Reports connectivity as a Boolean LiveData. While it is observed, it keeps a callback registered
 * for networks with internet capability, and it unregisters the callback when the last observer
 * leaves.
 */
package com.landetor.common.ui.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * True while the device has a connected network, false otherwise. It listens for network changes
 * only while it has active observers.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    /**
     * The application context keeps the system service from holding on to an activity.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used because network callbacks arrive on a thread other than the main
            // one.
            postValue(true)
        }

        override fun onLost(network: Network) {
            // Another network may still be up when one is lost.
            postValue(isConnected())
        }
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun onActive() {
        super.onActive()
        // Seeds the current state at once, so observers get a value even when no network matches
        // and no callback fires.
        postValue(isConnected())
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
