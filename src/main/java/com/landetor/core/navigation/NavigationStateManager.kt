/*
 * A process-wide singleton whose two LiveData fields start with no value, so observers receive
 * nothing until a state is set.
 */
package com.landetor.core.navigation

import androidx.lifecycle.MutableLiveData

/**
 * App-wide header/navigation state and the user-interaction lock. Callers use both the property
 * and the get…() form.
 */
object NavigationStateManager {

    @JvmField
    val navigationState = MutableLiveData<NavigationState>()

    @JvmField
    val userInteractionState = MutableLiveData<UserInteractionEnabledState>()

    @JvmStatic
    fun getNavigationState(): MutableLiveData<NavigationState> = navigationState

    @JvmStatic
    fun getUserInteractionState(): MutableLiveData<UserInteractionEnabledState> = userInteractionState
}
