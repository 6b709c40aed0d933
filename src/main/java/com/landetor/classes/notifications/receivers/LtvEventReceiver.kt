/*
 * Runs each time the alarm's broadcast arrives, ignores the contents of the intent, and passes the
 * context straight to the event helper.
 */
package com.landetor.classes.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.landetor.core.events.AppEventsHelper

/** Sends the overall-revenue event when the alarm that NotificationsManager booked goes off. */
class LtvEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        AppEventsHelper.logEventOverallRevenueOnAppsFlyer(context)
    }
}
