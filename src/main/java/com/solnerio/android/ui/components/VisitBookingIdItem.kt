/*
 * Renders the booking-id cell of a lazy list row as a small uppercase label stacked above the
 * booking's id. The id text is built through a formatted string resource, and its case depends on
 * the id's length.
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
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import java.util.Locale

class VisitBookingIdItem(private val userVisit: UserVisitsBookingsResponse) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.booking_id).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                text = stringResource(
                    id = R.string.label_visit_booking_id,
                    // Long ids are shortened to their last six characters
                    userVisit.bookingId.let {
                        // Ids of seven or more characters keep their final six, uppercased. For
                        // example, "abc123def456" becomes "DEF456". Ids of six or fewer are shown
                        // as stored with no uppercasing, so short and long ids can differ in case.
                        if (it.length > 6) it.substring(it.length - 6)
                            .uppercase(Locale.getDefault()) else it
                    }
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
