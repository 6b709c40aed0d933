/*
 * After a one-second pause, turns user interaction back on in MainActivity and hides the screen
 * that blocked input.
 */
package com.landetor.classes

import androidx.core.view.isGone
import com.landetor.core.navigation.UserInteractionEnabledState
import kotlinx.coroutines.delay

internal suspend fun MainActivity.enableUserInteractionAfterDelay() {
    delay(1000)
    // postValue delivers the new state to observers on the main thread.
    userInteractionState.postValue(UserInteractionEnabledState.EnabledUserInteraction)
    with(binding) {
        interstitialBlockingScreen.isGone = true
    }
}
