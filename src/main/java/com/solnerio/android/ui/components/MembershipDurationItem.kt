/*
 * Renders a two-line column for a purchased membership: a duration label above the duration value.
 * The value falls back to a not-available string when the data is missing.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

class MembershipDurationItem(private val membership: PurchasedMembershipsResponse) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.label_duration),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // A duration of 30 gives "30 Days". If details or duration is null, the let is skipped
            // and the elvis operator picks R.string.na.
            Text(
                text = membership.details?.duration?.let { "$it Days" }
                    ?: stringResource(id = R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
