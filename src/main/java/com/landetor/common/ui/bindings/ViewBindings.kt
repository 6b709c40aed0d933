/*
 * Walks the view tree depth first, setting the flag on each view before its children.
 */
package com.landetor.common.ui.bindings

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Enables or disables this view and every view below it.
 */
fun View.setAllEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        children.forEach { it.setAllEnabled(enabled) }
    }
}
