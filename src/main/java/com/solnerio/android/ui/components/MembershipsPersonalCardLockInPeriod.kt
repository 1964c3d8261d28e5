/*
 * Shows a purchased membership's lock-in period as a caption and value column inside a lazy list
 * item. It is built with one membership and invoked like a composable, in the same layout as the
 * billing duration block.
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

internal class MembershipsPersonalCardLockInPeriod(
    private val membership: PurchasedMembershipsResponse,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.label_lock_in_period),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )
            // If details, additionalInfo or lockIn is null, the na string is shown. Otherwise the
            // value gets a Days suffix, so a lockIn of 90 reads "90 Days".
            Text(
                text = membership.details?.additionalInfo?.lockIn?.let { "$it Days" } ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

}
