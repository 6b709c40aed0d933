/*
 * Two singleton states for whether the user may interact, each tested by its is…() helper.
 */
package com.landetor.core.navigation

sealed class UserInteractionEnabledState {
    object EnabledUserInteraction : UserInteractionEnabledState()
    object DisabledUserInteraction : UserInteractionEnabledState()

    fun isEnabledUserInteraction() = this is EnabledUserInteraction
    fun isDisabledUserInteraction() = this is DisabledUserInteraction
}
