/*
 * Renders the start-date column of a membership card, a label above the membership's start date. A
 * present startDate is formatted by the toDateFormatByLocalDateTime extension, which
 * with(DateUtils) brings into scope, and a null startDate shows the not_available string instead.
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
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

internal class PersonalMLBundleCardStartDate(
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
            // Start Date Label
            Text(
                text = stringResource(id = R.string.start_date),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
            )

            // Start Date Value
            val startDate =
                memberships.startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } }
                    ?: stringResource(id = R.string.not_available)

            // This fallback uses R.string.not_available, while the remaining-visits column falls
            // back to R.string.na, so the two columns can show different placeholder text.
            Text(
                text = startDate,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
