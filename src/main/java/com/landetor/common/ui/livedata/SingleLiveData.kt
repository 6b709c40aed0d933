/*
 * Wraps each observer so it fires only while the pending flag is set; setValue raises the flag
 * before dispatch.
 */
package com.landetor.common.ui.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData for one-off events: each value set or posted is delivered once, to the first
 * observer that takes it, and not again on re-subscription.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised first because super.setValue dispatches to active observers within
        // this call.
        pending.set(true)
        super.setValue(value)
    }
}
