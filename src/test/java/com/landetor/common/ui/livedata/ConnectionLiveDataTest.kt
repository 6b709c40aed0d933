/*
 * Drives ConnectionLiveData through Robolectric's ConnectivityManager shadow. The code sets the
 * active network info, fires the registered network callback's onLost and onAvailable by hand, and
 * collects the observed Booleans. Before each callback it sets a matching active network, so the
 * shadow's state agrees with the event. Finally it checks that destroying the owner unregisters
 * the callback.
 */
package com.landetor.common.ui.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConnectionLiveDataTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The shadow exposes the registered networkCallbacks and lets the code replace the active
     * NetworkInfo.
     */
    private val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * NetworkInfo and its state enums are deprecated platform APIs; the suppression covers only
     * this helper.
     */
    @Suppress("DEPRECATION")
    private fun setConnected(connected: Boolean) {
        // Builds a Wi-Fi NetworkInfo with subtype 0, marked available, whose coarse and detailed
        // states agree.
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state)
        )
    }

    @Test
    fun followsConnectivityWhileObserved() {
        setConnected(true)
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val values = mutableListOf<Boolean>()
        ConnectionLiveData(context).observe(owner) { values += it }
        // Idling delivers the first value; the leading true in the expected list comes from the
        // connected state set above.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if observing registered no callback or more than one.
        val callback = connectivity.networkCallbacks.single()
        setConnected(false)
        callback.onLost(ShadowNetwork.newInstance(1))
        shadowOf(Looper.getMainLooper()).idle()
        setConnected(true)
        callback.onAvailable(ShadowNetwork.newInstance(2))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true, false, true), values)
        // Moving to DESTROYED removes the observer at once, so the callback list is checked
        // without idling the looper.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }
}
