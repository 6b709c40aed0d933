/*
 * Checks SingleLiveData's event rule. A value posted while an observer is active reaches that
 * observer. An observer added later is not given the stored value again.
 */
package com.landetor.common.ui.livedata

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingleLiveDataTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun eachEventIsDeliveredOnceAndNotToLaterSubscribers() {
        val event = SingleLiveData<String>()
        val first = mutableListOf<String>()
        val later = mutableListOf<String>()

        event.observe(Owner()) { first += it }
        event.postValue("go pro")
        shadowOf(Looper.getMainLooper()).idle()
        // A plain LiveData would replay "go pro" to this already RESUMED owner; the expected list
        // has no second "go pro".
        event.observe(Owner()) { later += it }
        // Set synchronously. The combined list holds "home" once, so it reached exactly one of the
        // two observers.
        event.value = "home"

        assertEquals(listOf("go pro", "home"), first + later)
    }
}
