/*
 * Renders the duration column of a lazy list item from a corporate membership: an uppercased label
 * above the duration in days, or the not-available string when the duration is null.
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
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse

internal class CorporateFixedDurationItem(
    private val membership: CorporateMembershipResponse
) {

    /**
     * The LazyItemScope receiver means this can only be called from inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.duration).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // A duration of 30 shows as "30 Days". The suffix is a fixed literal, not a string
            // resource, so it does not follow the string resources.
            Text(
                text = membership.duration?.let { "$it Days" }
                    ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
