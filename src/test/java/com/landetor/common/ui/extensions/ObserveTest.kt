/*
 * Checks that both forms of the observe extension, the owner-receiver one and the three-argument
 * one, pass non-null LiveData values to their callback and drop nulls. A hand-driven lifecycle
 * owner held at RESUMED keeps both observers active from the start.
 */
package com.landetor.common.ui.extensions

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObserveTest {

    /**
     * A minimal LifecycleOwner whose state the code sets directly, so no activity is needed.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun bothFormsDeliverValuesAndSkipNulls() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val liveData = MutableLiveData<String?>()
        val twoArgs = mutableListOf<String>()
        val threeArgs = mutableListOf<String>()

        owner.observe(liveData) { twoArgs += it }
        observe(owner, liveData) { threeArgs += it }
        liveData.value = "a"
        // The null reaches the LiveData but must appear in neither list.
        liveData.value = null
        // postValue goes through the main looper, so "b" is only delivered once the idle below has
        // run.
        liveData.postValue("b")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a", "b"), twoArgs)
        assertEquals(listOf("a", "b"), threeArgs)
    }
}
