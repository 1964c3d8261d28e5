/*
 * Shows a purchased membership's start date as a caption above a formatted value, for use in a
 * lazy list item. It is built with one membership and invoked like a composable function.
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

internal class MembershipsPersonalCardStartDate(
    private val membership: PurchasedMembershipsResponse,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.start_date),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )
            // with(DateUtils) puts its toDateFormatByLocalDateTime extension in scope, and that
            // extension turns the raw startDate into display text. A null startDate skips the
            // formatting and shows the na string instead.
            Text(
                text = membership.startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } } ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
