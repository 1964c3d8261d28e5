/*
 * Renders a caption-and-value column showing the visit's check-in time inside a lazy list item,
 * with the caption uppercased in the small label style. The composable invoke operator reads the
 * response held at construction; its scope argument goes unused.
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
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

class CheckInTimeLabel(private val corporateVisit: CorporateVisitResponse) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.check_in_time_lowercase).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )

            // Shows the literal N/A when either checkInDetails or checkinTime is null, rather than
            // a string resource; a present time string is displayed as received, with no
            // formatting.
            Text(
                text = corporateVisit.checkInDetails?.checkinTime ?: "N/A",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
