/*
 * Two singleton states that observers can match exhaustively with when.
 */
package com.landetor.core.ads.video

/**
 * What the screens see of the rewarded video: an ad is ready, or the reward was earned.
 */
sealed class RewordedVideoUIStates {
    object Loaded : RewordedVideoUIStates()
    object Reworded : RewordedVideoUIStates()
}
