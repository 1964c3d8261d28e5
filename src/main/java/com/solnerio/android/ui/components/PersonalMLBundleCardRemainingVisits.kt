/*
 * Renders one column of a membership card, a small label above the membership's remaining visit
 * count. The count is shown as plain text, or as the na string resource when remainingVisits is
 * null.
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

internal class PersonalMLBundleCardRemainingVisits(
    private val membership: PurchasedMembershipsResponse,
) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list
     * item; the scope itself is not otherwise used.
     */
    @Composable
    fun LazyItemScope.Content() {
        val memberships: PurchasedMembershipsResponse = membership

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Remaining Visits Label
            Text(
                text = stringResource(id = R.string.label_remaining_visits),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
            )

            // Remaining Visits Value
            val remainingVisits =
                memberships.remainingVisits?.toString()
                    ?: stringResource(id = R.string.na)

            // A count of zero is not null, so it shows as "0" rather than the fallback text.
            Text(
                text = remainingVisits,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
