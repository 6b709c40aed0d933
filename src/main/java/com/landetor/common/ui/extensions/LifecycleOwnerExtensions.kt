/*
 * Two entry points to one observer: the receiver form forwards to the function that takes an
 * owner, which wraps action so null emissions are dropped. JvmName gives Java callers the name
 * observeWithOwner.
 */
package com.landetor.common.ui.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes liveData for this owner's lifecycle; null values are not handed to the action.
 */
fun <T : Any> LifecycleOwner.observe(liveData: LiveData<out T?>, action: (T) -> Unit) {
    observe(this, liveData, action)
}

/**
 * Observes liveData for the given owner's lifecycle; null values are not handed to the action.
 */
@JvmName("observeWithOwner")
fun <T : Any> observe(owner: LifecycleOwner, liveData: LiveData<out T?>, action: (T) -> Unit) {
    liveData.observe(owner) { value -> value?.let(action) }
}
