/*
 * Renders the total-visits column of a membership card, a label above a total that adds up
 * requiredSeats across every category in the membership's details. The total is shown as text, and
 * the not_available string is shown whenever it cannot be computed.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

internal class PersonalMLBundleCardTotalVisits(
    private val membership: PurchasedMembershipsResponse,
) {
    /**
     * As a LazyItemScope extension, this must be called from within a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        val memberships: PurchasedMembershipsResponse = membership

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Total Visits Label
            Text(
                text = stringResource(id = R.string.label_total_visits),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
            )

            // Total Visits Value: sum of required seats over all categories
            val totalVisits =
                memberships.details?.categoryDetails?.map { it.requiredSeats }?.reduceOrNull { acc, i ->
                    if (acc == null || i == null) null else acc + i
                }?.toString()
                    ?: stringResource(id = R.string.not_available)

            // The total is a fold over requiredSeats, so seats [2, 3, 1] give "6". Once any seat
            // is null the accumulator stays null, so [2, null, 3] falls back. Null details, null
            // categoryDetails or an empty list also make reduceOrNull return null and show
            // not_available.
            Text(
                text = totalVisits,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
