/*
 * Seven singleton player states; because the class is sealed, a when that lists all seven needs no
 * else branch.
 */
package com.landetor.core.exoplayer

sealed class ExoPlayerState {
    object Stop : ExoPlayerState()
    object Idle : ExoPlayerState()
    object Buffering : ExoPlayerState()
    object Ready : ExoPlayerState()
    object Ended : ExoPlayerState()
    object Playing : ExoPlayerState()
    object Error : ExoPlayerState()
}
