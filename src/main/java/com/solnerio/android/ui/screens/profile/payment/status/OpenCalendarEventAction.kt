/*
 * Builds an insert intent for the system calendar and launches it when invoked, filling the event
 * fields from a Confirmation. The location and email come from the confirmation, while the title
 * and description are fixed text.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import com.solnerio.android.ui.navigation.pojo.Confirmation
import com.solnerio.data.di.KoinApp

internal class OpenCalendarEventAction(
    private val confirmation: Confirmation
) : () -> Unit {
    override fun invoke() {
        // Opens the calendar app to insert an all-day event for the tour visit
        val intent = Intent(Intent.ACTION_INSERT, Uri.fromParts("package", KoinApp.context.packageName, null))
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, "Tour Visit")
            .putExtra(CalendarContract.Events.DESCRIPTION, "Tour Visit description")
            .putExtra(CalendarContract.Events.EVENT_LOCATION, confirmation.spaceAddress)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
            .putExtra(Intent.EXTRA_EMAIL, confirmation.emailAddress)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The FLAG_ACTIVITY_NEW_TASK flag added above lets the activity start from a context that
        // is not an Activity.
        KoinApp.context.startActivity(intent)
    }
}
