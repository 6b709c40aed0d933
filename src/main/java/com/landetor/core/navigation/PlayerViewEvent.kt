/*
 * Sealed event type, so `when` over it can be exhaustive; it has one object case.
 */
package com.landetor.core.navigation

sealed class PlayerViewEvent {
    object AutoOpenFullScreenPlayer : PlayerViewEvent()
}
