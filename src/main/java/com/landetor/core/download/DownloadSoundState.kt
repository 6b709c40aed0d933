/*
 * Four singleton download states; the helpers cover three, so idle is the state where all three
 * return false.
 */
package com.landetor.core.download

sealed class DownloadSoundState {
    object DownloadStared : DownloadSoundState()
    object DownloadFinished : DownloadSoundState()
    object DownloadFailed : DownloadSoundState()
    object DownloadIdleState : DownloadSoundState()

    fun isDownloadStarted() = this is DownloadStared
    fun isDownloadFinished() = this is DownloadFinished
    fun isDownloadFailed() = this is DownloadFailed
}
