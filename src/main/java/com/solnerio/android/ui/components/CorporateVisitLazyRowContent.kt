/*
 * Builds the lazy-list items that summarise one corporate visit: a booking id, a visit date and,
 * for some statuses, a check-in time. The class wraps the visit response and is itself a
 * LazyListScope function, so an instance can be handed to a lazy list as its content block. Each
 * item is a Column with a small label above a larger value, and a missing date or time falls back
 * to a not-available string.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

import java.util.Locale

internal class CorporateVisitLazyRowContent(
    private val corporateVisit: CorporateVisitResponse,
) : (LazyListScope) -> Unit {
    /**
     * Adds two items in order, booking id then date, and a third only when the status check below
     * passes; each call reads the current response fields.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            Column {
                Text(
                    text = stringResource(id = R.string.booking_id).uppercase(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = stringResource(
                        id = R.string.label_visit_booking_id,
                        // Long booking ids are shortened to their last six characters
                        if (corporateVisit.bookingId?.length!! > 6) {
                            // This requires a non-null bookingId, because the length check throws
                            // on null. For "abcdefgh12" (10 characters), the substring starts at
                            // index 4 and yields "efgh12", which becomes "EFGH12" in the default
                            // locale.
                            corporateVisit.bookingId?.substring(corporateVisit.bookingId!!.length - 6)
                                ?.uppercase(
                                    Locale.getDefault()
                                )
                        } else {
                            // Ids of six characters or fewer are shown unchanged and, unlike
                            // shortened ids, are not uppercased.
                            corporateVisit.bookingId
                        }!!
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        lazyListScope.item {
            Column {
                Text(
                    text = stringResource(id = R.string.date).uppercase(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
                // A missing visit date shows the not-available text; otherwise the date is
                // formatted by the DateUtils toDateFormat extension.
                Text(
                    text = corporateVisit.visitDate?.let { with(DateUtils) { it.toDateFormat() } }
                        ?: stringResource(id = R.string.not_available),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        // The match is exact and case-sensitive, so any other status, including null, leaves only
        // the first two items.
        if (corporateVisit.visitStatus == "COMPLETED" ||
            corporateVisit.visitStatus == "CHECKED_IN"
        ) {
            lazyListScope.item {
                Column {
                    Text(
                        text = stringResource(id = R.string.check_in_time_lowercase),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Without a recorded check-in time, the space's opening time is used. It is
                    // read as hours times 100 plus minutes, so 930 shows "9:30".
                    Text(
                        text = corporateVisit.checkInDetails?.checkinTime
                            ?: (corporateVisit.spaceDetails?.openTime)?.let { "${it.div(100)}:${it.rem(100).toString().padStart(2, '0')}" }
                            ?: stringResource(id = R.string.not_available),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
