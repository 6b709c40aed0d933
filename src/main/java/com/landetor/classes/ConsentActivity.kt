/*
 * Controls entry to MainActivity with a consent check. After a short delay it asks the User
 * Messaging Platform for consent info if the device is online, and otherwise shows a no-internet
 * dialog; the request is retried when connectivity returns while that dialog is up. If the update
 * succeeds and a form is available, the form is loaded and shown for as long as the status is
 * REQUIRED; any other outcome moves on to MainActivity. A five-second timer covers each network
 * step, and when it fires the app goes ahead and later callbacks are ignored.
 */
package com.landetor.classes

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.utils.Utils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConsentActivity: Hilt_ConsentActivity() {

    private var consentInformation: ConsentInformation? = null
    var consentInfoRequestedOnce = false
    internal var noInternetDialog: AlertDialog? = null

    @Inject
    lateinit var utils: Utils

    /**
     * This is false once the timeout has fired. checkGDPRStatus, showGoogleConsentForm and
     * GdprFormAcceptedOrNotRequired then return early, so a late reply cannot open MainActivity a
     * second time.
     */
    private var allowResponceFromGPlayRequest = true

    /**
     * The value 5f becomes 5000 ms in resetAndStartRequestTimeOff.
     */
    private val requestTimeOffInSec = 5f

    private val requestHandler = Handler()

    private fun resetAndStartRequestTimeOff() {
        allowResponceFromGPlayRequest = true
        // Removing any pending callback first keeps only one timeout queued, so each restart gives
        // a fresh 5000 ms window.
        stopTimeOutHandler()
        requestHandler.postDelayed(
            requestTimeoutRunnable,
            (requestTimeOffInSec * 1000).toLong()
        ) //miliseconds
    }

    private fun stopTimeOutHandler() {
        requestHandler.removeCallbacks(requestTimeoutRunnable)
    }

    var requestTimeoutRunnable = Runnable { RequestTimedOut() }
    private fun fireNoInternetDialog(goToWifi: () -> Unit, cancelAction: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(this)

        noInternetDialog = builder
            .setTitle(R.string.dialog_no_internet_title)
            .setMessage(R.string.dialog_no_internet_message)
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> cancelAction() }
            .setPositiveButton(R.string.dialog_no_internet_turn_on, null)
            .setOnCancelListener { cancelAction() }
            .setCancelable(false)
            .create()

        // The positive button gets its listener after the dialog is shown rather than through the
        // builder, so a tap opens Wi-Fi settings and the dialog stays open.
        noInternetDialog?.setOnShowListener {
            val wifiButton: Button = noInternetDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)

            wifiButton.setOnClickListener {
                goToWifi()
            }
        }
        // Clearing the reference lets the connectivity observer tell whether the dialog is still
        // up.
        noInternetDialog?.setOnDismissListener { noInternetDialog = null }

        noInternetDialog?.show()
    }

    var userIsOnline = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val connectionLiveData = ConnectionLiveData(this)
        connectionLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            userIsOnline = it
            // A restored connection dismisses the dialog and starts the request only while the
            // dialog is showing; the first request comes from the delayed coroutine below.
            if (noInternetDialog != null) {
                if (it) {
                    noInternetDialog?.dismiss()
                    requestConsentInformation()
                }
            }
        }

        setContentView(R.layout.activity_consent)

        lifecycleScope.launch {
            delay(500)
            // userIsOnline starts as true, so the request goes ahead unless the observer reported
            // false during the 500 ms wait.
            if (userIsOnline) {
                requestConsentInformation()
            } else {
                fireNoInternetDialog(
                    goToWifi = {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    },
                    cancelAction = {
                        noInternetDialog?.dismiss()
                        finish()
                    }
                )
            }
        }
    }

    private fun requestConsentInformation() {
        // This guard stops the coroutine and the connectivity observer from both starting an
        // update. It is never reset, so later calls in this activity do nothing.
        if (consentInfoRequestedOnce)
            return
        consentInfoRequestedOnce = true

        resetAndStartRequestTimeOff()

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        consentInformation!!.requestConsentInfoUpdate(
            this,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener
            {
                // When a form is available, checkGDPRStatus loads it and checks the status;
                // otherwise no form is needed and the app continues.
                if (consentInformation!!.isConsentFormAvailable) {
                    checkGDPRStatus()
                } else {
                    GdprFormAcceptedOrNotRequired()
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { _ ->
                Log.i("test_gdpr", "requestConsentInformation error")
                // A failed update still lets the user into the app.
                GdprFormAcceptedOrNotRequired()
            })
    }

    private fun checkGDPRStatus() {

        if (!allowResponceFromGPlayRequest) return

        // The timeout is restarted so that it also covers loading the form.
        resetAndStartRequestTimeOff()

        // The form is cleared first, so if loading fails,
        // BaseApplication.isManageConsentBtnRequired returns false.
        BaseApplication.consentForm = null

        UserMessagingPlatform.loadConsentForm(this, { consentForm: ConsentForm ->
            BaseApplication.consentForm = consentForm

            when (consentInformation!!.consentStatus) {
                ConsentInformation.ConsentStatus.REQUIRED -> {
                    showGoogleConsentForm()
                }
                else -> {
                    GdprFormAcceptedOrNotRequired()
                }
            }
        }) { GdprFormAcceptedOrNotRequired() }
    }

    fun GdprFormAcceptedOrNotRequired() {
        if (!allowResponceFromGPlayRequest) return

        stopTimeOutHandler()

        continueToApp()
    }

    fun continueToApp() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun showGoogleConsentForm() {
        if (!allowResponceFromGPlayRequest) return

        stopTimeOutHandler()

        BaseApplication.consentForm?.show(
            this
        ) {
            // When the form is dismissed, the form is reloaded and the status checked again. It is
            // shown again while the status stays REQUIRED, with a new timeout for each reload.
            checkGDPRStatus()
        }
    }

    /**
     * The handler runs this on the main thread. The flag is set before continueToApp, so any later
     * callback returns early.
     */
    private fun RequestTimedOut() {
        allowResponceFromGPlayRequest = false

        continueToApp()
    }

    /**
     * There is no call to super, so Back does nothing on this screen.
     */
    override fun onBackPressed() {
        // do nothing
    }

}
