/*
 * Checks that the app module's strings, drawables, raw files and DateUtils formatting work under
 * Robolectric, running with the plain Application class.
 */
package com.solnerio.android

import android.app.Application
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import city.solnerio.core.helper.Constants
import city.solnerio.core.utils.DateUtils
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Setting application to the plain Application keeps the app's own Application class from
 * starting, while the module's resources stay available.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun appLoadsItsResources() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // price_format_double renders 1250.0 as "₹1250", with no decimal part.
        assertEquals("₹1250", app.getString(R.string.price_format_double, 1250.0))
        assertNotNull(BitmapFactory.decodeResource(app.resources, R.drawable.ic_no_data))
        assertTrue(app.resources.openRawResource(R.raw.map).bufferedReader().readText().contains("\"layers\""))
        assertEquals("04 Jan 2025", with(DateUtils) { "2025-01-04".toDateFormat() })
        // 22:00 to 02:00 crosses midnight and must give "4" hours rather than a negative span.
        assertEquals("4", DateUtils.getTimeDurationInHour("22:00", "02:00"))
    }

    @Test
    fun captionReadsTheServersUtcTimeInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        // The default zone is process-wide, so it is restored in finally for the tests that
        // follow.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            // Formats the current instant in UTC in the server's pattern; the captions must
            // convert it to the device zone to read "just now" and "Today".
            val now = DateTimeFormatter.ofPattern(Constants.SERVER_DATE_TIME_FORMAT).withZone(ZoneOffset.UTC).format(Instant.now())
            assertEquals("just now" to "Today", DateUtils.getCaptionBasedOnDate(now) to DateUtils.getCaptionBasedOnDateTodayEarlier(now))
        } finally { TimeZone.setDefault(zone) }
    }
}
