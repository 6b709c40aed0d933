/*
 * Asks whether the user is still listening. The resume button tells the music service to resume
 * the current song and restart the still-listening timer. The dismiss button posts a go-pro event
 * to the activity-scoped communication model. Hilt injects the service connection.
 */
package com.landetor.classes.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import com.landetor.classes.R
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.exoplayer.foregroundplayer.MusicServiceConnection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class DialogStillListening: Hilt_DialogStillListening(R.layout.dialog_still_listening) {

    @Inject
    lateinit var musicServiceConnection: MusicServiceConnection


    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and can
     * observe its events.
     */
    private val communicationModel by activityViewModels<InterFragmentCommunicationModel>()

    init {
        Timber.tag("DialogStillListening")
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { instance->
            instance.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mResumeListeningBtn = view.findViewById<Button>(R.id.resumeListeningBtn)
        val mDismissBtn = view.findViewById<Button>(R.id.dismissBtn)


        mResumeListeningBtn.setOnClickListener {
            musicServiceConnection.sendCommand("RESUME_CURRENT_SONG_PLAYBACK",null)
            // The timer command is sent after the resume command, so the new timer is started only
            // once playback has been asked to resume.
            musicServiceConnection.sendCommand("START_STILL_LISTENING_TIMER",null)
            dismiss()
        }


        mDismissBtn.setOnClickListener {
            communicationModel.goProEvent.postValue(PremiumUserEvents.GoProStillListeningDialog)
            dismiss()
        }
    }
}
