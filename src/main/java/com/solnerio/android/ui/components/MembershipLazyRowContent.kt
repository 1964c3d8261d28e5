/*
 * Builds a function object that adds three items to a LazyListScope when invoked, each a Column
 * with a small label above a larger value taken from the held PurchasedMembershipsResponse.
 * Because the class implements the function type, an instance can be passed wherever lazy-list
 * content is expected. The items appear in the order of the item calls.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

// LazyRow content listing a membership's start date, total visits and remaining visits.
class MembershipLazyRowContent(
    private val membership: PurchasedMembershipsResponse
) : (LazyListScope) -> Unit {
    /**
     * Each lazyRow.item call appends one unkeyed item, so start date, total visits and remaining
     * visits always appear in that order.
     */
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item {
            // All three columns share one layout: a labelSmall heading in onBackground above a
            // bodyLarge value in onSurface.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.start_date),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
                // A null startDate shows the not_available string; otherwise the DateUtils
                // extension, brought into scope by with, formats it.
                Text(
                    text = membership.startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } }
                        ?: stringResource(
                            R.string.not_available
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        lazyRow.item {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.label_total_visits),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
                // Sums requiredSeats over enterpriseDetails, so seats of 2 and 3 give 5. A null
                // details or list, or an empty list where reduceOrNull returns null, falls back to
                // not_available, and toString turns either result into text.
                Text(
                    text = (membership.details?.enterpriseDetails?.map { it.requiredSeats }?.reduceOrNull { acc, it -> acc!! + it!! }
                        ?: stringResource(R.string.not_available)).toString()
                    ,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        lazyRow.item {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.label_remaining_visits),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
                // Shown through string interpolation, with no not_available fallback.
                Text(
                    text = "${membership.remainingVisits}",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
