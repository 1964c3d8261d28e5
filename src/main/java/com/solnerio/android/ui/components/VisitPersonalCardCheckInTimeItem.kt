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

/**
 * openTime is treated as an hour-and-minute number. For example, 930 gives 9 and 30, so the
 * fallback shows "9:30". This must be called inside a lazy list item.
 */
@Composable
fun LazyItemScope.VisitPersonalCardCheckInTimeItem(userVisit: UserVisitsBookingsResponse) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.check_in_time_lowercase),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        // Falls back to the space's opening hour when no check-in time is recorded
        Text(
            text = userVisit.checkInDetails?.checkinTime ?: userVisit.spaceDetails?.openTime?.let { "${it.div(100)}:${it.rem(100).toString().padStart(2, '0')}" } ?: "",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
