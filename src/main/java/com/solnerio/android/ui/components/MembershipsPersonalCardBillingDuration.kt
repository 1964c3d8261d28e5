/*
 * Shows a purchased membership's billing duration as a small caption above a larger value, for
 * placement inside a lazy list item. An instance holds one membership, and the caller then invokes
 * it like a composable function.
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

internal class MembershipsPersonalCardBillingDuration(
    private val membership: PurchasedMembershipsResponse,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caption uses the labelSmall style in onBackground, and the value uses bodyLarge
            // in onSurface.
            Text(
                text = stringResource(R.string.label_billing_duration),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )
            // A null details, additionalInfo or billingCycle shows the na string instead.
            // Otherwise a billingCycle of 30 reads "30 Days".
            Text(
                text = membership.details?.additionalInfo?.billingCycle?.let { "$it Days" } ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
