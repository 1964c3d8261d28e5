/*
 * Maps tier names and status values to drawables, string resources, colors and gradient brushes
 * for the UI, and bundles standalone utilities: a toast, a day abbreviation, a version check,
 * phone validation, JPEG compression and a one-shot location lookup. The tier helpers compare
 * case-insensitively and fall back to a standard or default result for null or unrecognised input.
 * Several status helpers compare against enum ordinals, so their results depend on enum
 * declaration order. getLocationUpdates fetches the current location under a timeout,
 * reverse-geocodes it to a locality, saves it through DatastoreRepository and reports it through
 * the caller's callback.
 */
package com.solnerio.android.ui.utils.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.widget.Toast
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solnerio.android.R
import com.solnerio.android.location.LocationClient
import com.solnerio.android.ui.theme.accent_crimson_green
import com.solnerio.android.ui.theme.accent_crimson_red
import com.solnerio.android.ui.theme.cancelled_Badge_Color
import com.solnerio.android.ui.theme.completed_Badge_Color
import com.solnerio.android.ui.theme.main_accent_crimson_blue
import com.solnerio.android.ui.theme.md_theme_dark_secondaryContainer
import com.solnerio.android.ui.theme.md_theme_light_error
import com.solnerio.android.ui.theme.md_theme_light_primary
import com.solnerio.android.ui.theme.md_theme_light_secondaryContainer
import com.solnerio.android.ui.theme.ongoing_Badge_Color
import com.solnerio.android.ui.theme.requested_Badge_Color
import com.solnerio.android.ui.theme.upcoming_Badge_Color
import com.solnerio.android.ui.utils.enums.GuideTourVisitType
import com.solnerio.android.ui.utils.enums.TicketStatus
import com.solnerio.android.ui.utils.enums.VisitStatusType
import com.solnerio.data.di.KoinApp
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.repo.DatastoreRepository
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object Helper {

    fun showToast(msg: String?) {
        // Uses the context held by KoinApp, so it can be called without an Activity; a null
        // message is shown as an empty toast.
        Toast.makeText(KoinApp.context, msg ?: "", Toast.LENGTH_SHORT).show()
    }

    /**
     * Kotlin's String?.equals with ignoreCase returns false for a null receiver, so null falls
     * through to the standard badge. Each branch matches the whole string, so "platinum+" reaches
     * the Platinum+ branch even though the plain Platinum check comes first.
     */
    fun getSpaceTypeBadge(spaceType: String?): Int {
        return when {
            spaceType.equals("Platinum", true)  -> R.drawable.ic_platinum_badge
            spaceType.equals("Silver", true) -> R.drawable.ic_silver_badge
            spaceType.equals("Gold", true)  -> R.drawable.ic_gold_badge
            spaceType.equals("Platinum+", true) -> R.drawable.badge_platinum_plus
            else -> R.drawable.ic_standard_badge
        }
    }

    /**
     * Returns null rather than a fallback drawable, so callers can skip drawing a corporate badge
     * for any other value.
     */
    fun getCorporateBadge(spaceType: String?): Int? {
        return when {
            spaceType.equals("corporate", true)  -> R.drawable.badge_corporate_rectangle
            else -> null
        }
    }

    /**
     * Resolves a display-name string resource; for example "GOLD" gives R.string.gold, and null or
     * unknown input gives the standard label.
     */
    fun getSpaceType(spaceType: String?): Int {
        return when {
            spaceType.equals("Platinum+", true) -> R.string.platinum_plus
            spaceType.equals("Platinum", true)  -> R.string.platinum
            spaceType.equals("Gold", true)  -> R.string.gold
            spaceType.equals("Silver", true) -> R.string.silver
            else -> R.string.standard_camel
        }
    }

    /**
     * Same matching rules as getSpaceTypeBadge, but it returns the newer badge icon set.
     */
    fun getBadgeIcon(spaceType: String?): Int {
        return when {
            spaceType.equals("Platinum+", true) -> R.drawable.ic_new_platinum_plus_badge
            spaceType.equals("Platinum", true)  -> R.drawable.ic_new_platinum_badge
            spaceType.equals("Gold", true)  -> R.drawable.ic_new_gold_badge
            spaceType.equals("Silver", true) -> R.drawable.ic_new_silver_badge
            else -> R.drawable.ic_new_standard_badge
        }
    }

    /**
     * Each tier gets a three-stop left-to-right gradient. Platinum+ is drawn at 70% alpha and
     * every other case at 50%, so the background stays translucent over whatever lies beneath it.
     */
    fun getBgColorBySpaceType(spaceType: String?): Brush {
        return when {
            spaceType.equals("Platinum+", true) -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFC7C9D1).copy(alpha = 0.7f),
                        Color(0xFF5572C7).copy(alpha = 0.7f),
                        Color(0xFF0031C2).copy(alpha = 0.7f)
                    )
                )
            }
            spaceType.equals("Platinum", true)  -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFDE8737).copy(alpha = 0.5f),
                        Color(0xFFFAAC5D).copy(alpha = 0.5f),
                        Color(0xFFE18C3B).copy(alpha = 0.5f)
                    )
                )
            }
            spaceType.equals("Silver", true)-> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFF9D9EA0).copy(alpha = 0.5f),
                        Color(0xFFDBDBDB).copy(alpha = 0.5f),
                        Color(0xFFB2B2B4).copy(alpha = 0.5f)
                    )
                )
            }

            spaceType.equals("Gold", true)  -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFEEB03A).copy(alpha = 0.5f),
                        Color(0xFFFDE167).copy(alpha = 0.5f),
                        Color(0xFFF4BD43).copy(alpha = 0.5f)
                    )
                )
            }

            else -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFF191B1D).copy(alpha = 0.5f),
                        Color(0xFF53565B).copy(alpha = 0.5f),
                        Color(0xFF27292D).copy(alpha = 0.5f)
                    )
                )
            }
        }
    }

    /**
     * Platinum+ gets an opaque three-stop border. Every other case fades from its tier color to a
     * fully transparent dark color (alpha 0f), so the border disappears toward the right edge.
     */
    fun getBorderColorBySpaceType(spaceType: String?): Brush {
        return when {
            spaceType.equals("Platinum+", true) -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFC7C9D1),
                        Color(0xFF5572C7),
                        Color(0xFF0031C2)
                    )
                )
            }
            spaceType.equals("Platinum", true)  -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFF2A457),
                        Color(0xFF31363A).copy(alpha = 0f)
                    )
                )
            }

            spaceType.equals("Silver", true)  -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFC2C8D2),
                        Color(0xFF31363A).copy(alpha = 0f)
                    )
                )
            }

            spaceType.equals("Gold", true)  -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFF5CE56),
                        Color(0xFF31363A).copy(alpha = 0f)
                    )
                )
            }

            else -> {
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFF52555A),
                        Color(0xFF31363A).copy(alpha = 0f)
                    )
                )
            }
        }
    }

    /**
     * Returns a solid color rather than a brush; Platinum and Platinum+ take theme accents, while
     * Silver and Gold reuse the opening stop of their border gradients.
     */
    fun getProgressColorBySpaceType(spaceType: String?): Color {
        return when {
            spaceType.equals("Platinum", true) -> {
                accent_crimson_red
            }
            spaceType.equals("Silver", true)  -> {
                Color(0xFFC2C8D2)
            }

            spaceType.equals("Gold", true)  -> {
                Color(0xFFF5CE56)
            }

            spaceType.equals("Platinum+", true)  -> {
                main_accent_crimson_blue
            }

            else -> {
                Color(0xFF53565B)
            }
        }
    }

    /**
     * Unlike the tier helpers, this match is exact and case-sensitive, so "upcoming" or
     * "COMPLETED" falls to md_theme_light_primary.
     */
    fun getVisitColor(visitStatus: String) : Color {
        return when(visitStatus) {
            "UPCOMING" -> md_theme_light_secondaryContainer
            "REQUESTED" -> accent_crimson_red
            "CANCELLED" -> md_theme_light_error
            "CHECKED_IN" -> accent_crimson_green
            else -> md_theme_light_primary
        }
    }

    /**
     * Compares the raw int against VisitStatusType ordinals, so reordering that enum silently
     * changes the mapping. Null or out-of-range values get the upcoming badge color.
     */
    fun getVisitStatusColorInInt(visitStatus: Int?) : Color {
        return when {
            visitStatus == VisitStatusType.REQUESTED.ordinal -> {
                requested_Badge_Color
            } visitStatus == VisitStatusType.UPCOMING.ordinal -> {
                upcoming_Badge_Color
            } visitStatus == VisitStatusType.CHECKED_IN.ordinal -> {
                ongoing_Badge_Color
            } visitStatus == VisitStatusType.CANCELLED.ordinal -> {
                cancelled_Badge_Color
            } visitStatus == VisitStatusType.COMPLETED.ordinal -> {
                completed_Badge_Color
            } else -> {
                upcoming_Badge_Color
            }
        }
    }

    // "UPCOMING", "REQUESTED", "CHECKED_IN", "CANCELLED", "COMPLETED"

    fun getCorporateVisitStatusColor(visitStatus: String?) : Color {
        // String counterpart of getVisitStatusColorInInt with the same colors. Matching is exact
        // and case-sensitive, and null or unknown values use the upcoming color.
        return when(visitStatus) {
            "REQUESTED" -> {
                requested_Badge_Color
            } "UPCOMING" -> {
                upcoming_Badge_Color
            } "CHECKED_IN" -> {
                ongoing_Badge_Color
            } "CANCELLED" -> {
                cancelled_Badge_Color
            } "COMPLETED" -> {
                completed_Badge_Color
            } else -> {
                upcoming_Badge_Color
            }
        }
    }


    /**
     * Treats 1 as Monday through 6 as Saturday; 7, 0, null and any other value all produce "Sun".
     */
    fun getDayFromIntEnum(day:Int?): String {
        return when {
            day == 1 -> "Mon"
            day == 2 -> "Tue"
            day == 3 -> "Wed"
            day == 4 -> "Thur"
            day == 5 -> "Fri"
            day == 6 -> "Sat"
            else -> "Sun"
        }
    }

    /**
     * Ordinal-based like getVisitStatusColorInInt: cancelled states share the error color,
     * requested and scheduled share the dark secondary container, and unknown values are shown
     * green.
     */
    fun getGuidedTourVisitTypeColor(status: Int) : Color {
        return when {
            status == GuideTourVisitType.APPROVED.ordinal -> {
                accent_crimson_green
            }
            status == GuideTourVisitType.SPACE_CANCELLED.ordinal -> {
                md_theme_light_error
            }

            status == GuideTourVisitType.CANCELLED.ordinal -> {
                md_theme_light_error
            }

            status == GuideTourVisitType.COMPLETED.ordinal -> {
                accent_crimson_green
            }
            status == GuideTourVisitType.REQUESTED.ordinal -> {
                md_theme_dark_secondaryContainer
            }
            status == GuideTourVisitType.SCHEDULED.ordinal -> {
                md_theme_dark_secondaryContainer
            }
            else -> accent_crimson_green
        }
    }

    /**
     * Returns upper-case labels derived from enum names. SPACE_CANCELLED becomes "SPACE CANCELLED"
     * after underscores are replaced, and any unknown ordinal is shown as "SCHEDULED".
     */
    fun getGuidedTourVisitTypeText(status: Int) : String {
        return when {
            status == GuideTourVisitType.APPROVED.ordinal -> {
                "APPROVED"
            }
            status == GuideTourVisitType.SPACE_CANCELLED.ordinal -> {
                GuideTourVisitType.SPACE_CANCELLED.name.replace("_" , " ")
            }

            status == GuideTourVisitType.CANCELLED.ordinal -> {
                GuideTourVisitType.CANCELLED.name
            }

            status == GuideTourVisitType.COMPLETED.ordinal -> {
                GuideTourVisitType.COMPLETED.name
            }
            status == GuideTourVisitType.REQUESTED.ordinal -> {
                GuideTourVisitType.REQUESTED.name
            }
            status == GuideTourVisitType.SCHEDULED.ordinal -> {
                GuideTourVisitType.SCHEDULED.name
            }
            else -> "SCHEDULED"
        }
    }

    /**
     * Matches against each TicketStatus status string exactly; an unrecognised status gets the
     * same green as Open.
     */
    fun getTicketStatusTextColor(status: String) : Color {
        return when {
            status == TicketStatus.Closed.status -> {
                Color(0xFFF52F2F)
            }
            status == TicketStatus.InProcess.status -> {
                Color(0xFFFC6510)
            }

            status == TicketStatus.Open.status -> {
                Color(0xFF36E719)
            }

            else -> {
                Color(0xFF36E719)
            }

        }
    }

    /**
     * Returns null when no location is obtained or the whole lookup exceeds the timeout, and Unit
     * otherwise. The callback can fire twice: first with (null, null) before the request, then
     * once with the result.
     */
    suspend fun getLocationUpdates(
        locationClient: LocationClient,
        dataStoreRepository: DatastoreRepository,
        onLocationUpdate: suspend (Location?, String?) -> Unit
    ): Unit? {
        // Built from the KoinApp context and shared by both the callback and blocking geocoding
        // paths below.
        val geocoder = Geocoder(KoinApp.context)

        // Store the last known location
        var lastLocation: Location? = null
        // Both caches are locals, so they start as null on every call.
        var lastAddress: String? = null

        // Compared against Location.distanceTo, which measures in meters.
        val minDistanceChanged = 100 //100 meters
        // The same 6000 ms limit covers both the outer block and the inner geocoding step, so
        // geocoding cannot outlast the outer deadline.
        val geoCoderTimeout = 6000L

        // Notify the caller before the location is requested
        onLocationUpdate(null, null)

        // withTimeoutOrNull returns null on expiry instead of throwing, which is why the
        // function's return type is nullable.
        return withTimeoutOrNull(geoCoderTimeout) {
            // If the client gives no location, the whole function returns null and the callback is
            // not called again. On a first pass lastLocation is null, so distance becomes
            // Float.MAX_VALUE.
            val location = locationClient.getCurrentLocation() ?: return@withTimeoutOrNull null

            // Calculate distance between the last and current location
            val distance = lastLocation?.distanceTo(location) ?: Float.MAX_VALUE

            // If the location hasn't moved significantly, skip further processing
            if (lastLocation != null && distance <= minDistanceChanged) {
                // The cached address is reused, which avoids another geocoder call for small
                // movements.
                onLocationUpdate(location, lastAddress)
                return@withTimeoutOrNull Unit
            }

            // Update the lastLocation with the new one
            lastLocation = location

            // Every failure below is converted into a callback without an address, except
            // cancellation.
            try {
                var address: String? = lastAddress
                // Becomes null if geocoding exceeds the timeout; currentItem is then null as well.
                val locationList: List<Address>? = withTimeoutOrNull(geoCoderTimeout) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and above the blocking overload is deprecated, so the listener
                        // form is bridged into a suspending call. Cancelling the coroutine
                        // abandons the wait.
                        suspendCancellableCoroutine<List<Address>?> { continuation ->
                            geocoder.getFromLocation(
                                location.latitude,
                                location.longitude,
                                1,
                                object : Geocoder.GeocodeListener {
                                    // Only one result is requested (maxResults 1), so this list
                                    // holds at most one address.
                                    override fun onGeocode(locations: MutableList<Address>) {
                                        continuation.resume(locations)
                                    }

                                    override fun onError(errorMessage: String?) {
                                        // A geocoder error becomes an IOException, which the
                                        // generic catch below turns into a callback with a null
                                        // address.
                                        continuation.resumeWithException(IOException(errorMessage))
                                    }
                                }
                            )
                        }
                    } else {
                        // The pre-33 overload blocks on network I/O, so it runs on the IO
                        // dispatcher instead of the caller's thread.
                        withContext(Dispatchers.IO) {
                            @Suppress("DEPRECATION")
                            geocoder.getFromLocation(
                                location.latitude,
                                location.longitude,
                                1
                            )
                        }
                    }
                }
                // Only the first address is read, matching the single result requested.
                val currentItem = locationList?.firstOrNull()
                // A string template renders a null locality as the text "null". For example, a
                // timed-out geocode produces address "null", not null.
                address = "${currentItem?.locality}"
                // After the geocoding is done, check again if the location has changed
                if (location.latitude != lastLocation?.latitude || location.longitude != lastLocation?.longitude) {
                    return@withTimeoutOrNull Unit  // If the location has changed, discard the current update
                }
                // Cached so a later pass within 100 m can skip geocoding.
                lastAddress = address

                // Persists the fix flagged as latest; cityName and currentCityName both take the
                // locality, while postalCode may be null.
                dataStoreRepository.writeCurrentCityLocationData(
                    CurrentCityLocationData(
                        isCurrentLocationLatest = true,
                        cityName = currentItem?.locality,
                        lat = location.latitude,
                        long = location.longitude,
                        currentCityName = currentItem?.locality,
                        postalCode = currentItem?.postalCode,
                        fullAddress = address
                    )
                )

                // Reports the new position together with the formatted locality.
                onLocationUpdate(location, address)
            } catch (e: CancellationException) {
                // Rethrown so that timeout and coroutine cancellation still propagate. Catching it
                // with the generic Exception handler would let withTimeoutOrNull's expiry be
                // swallowed.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // The location is still delivered, only without an address.
                onLocationUpdate(location, null)
            }
            // A non-null block result tells the caller that a location was obtained.
            Unit
        }
    }

    /**
     * Compares the given version component by component against 4.8.6 and returns false only when
     * it is strictly higher. For example, "5" and "4.9.0" give false, while "4.8.6" and "4.8" give
     * true.
     */
    fun isAppUpToDate(version: String?): Boolean {
        try {
            val releaseVersionArray = version?.split(".")
            // Null skips straight to true. An empty string splits into [""], whose toInt() throws,
            // so it also ends up true.
            if (!releaseVersionArray.isNullOrEmpty()) {
                // Only the leading components are read, and a missing minor or patch part counts
                // as not newer; for example "4" returns true.
                if (4 < releaseVersionArray[0].toInt()) {
                    return false
                } else if (4 == releaseVersionArray[0].toInt() && releaseVersionArray.size > 1) {
                    if (8 < releaseVersionArray[1].toInt()) {
                        return false
                    } else if (8 == releaseVersionArray[1].toInt() && releaseVersionArray.size > 2) {
                        if (6 < releaseVersionArray[2].toInt()) {
                            return false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A non-numeric component such as "4.x" throws NumberFormatException, which is
            // recorded to Crashlytics, and the method then treats the app as up to date.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return true
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        if (phoneNumber.isEmpty()) {
            return false
        }
        // Accepts only "+91" followed by exactly ten digits whose first is 6 to 9, so the string
        // is 13 characters long. Spaces, dashes or a missing country code fail the match.
        return "^\\+91[6-9]\\d{9}$".toRegex().matches(phoneNumber)
    }

    /**
     * The default maxSize is 2 * 1024 * 1024 = 2097152 bytes. The image is re-encoded as JPEG at
     * its full pixel dimensions; only quality is lowered, never resolution.
     */
    fun compressImageUp2Mb(filePath: String, maxSize: Int = 2097152): ByteArray {
        val bitmap = BitmapFactory.decodeFile(filePath)

        val stream = ByteArrayOutputStream()

        var compressionQuality = 100
        // The first attempt at quality 100 sets the baseline size checked by the loop.
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, stream)

        // Quality steps down 100, 95, … to a floor of 10, because at 10 the condition stops the
        // loop. The returned bytes can therefore still exceed maxSize for very large images.
        while (stream.toByteArray().size > maxSize && compressionQuality > 10) {
            compressionQuality -= 5
            // Clears the earlier attempt so the size check measures only the newest encoding.
            stream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, stream)
        }

        return stream.toByteArray()
    }
}
