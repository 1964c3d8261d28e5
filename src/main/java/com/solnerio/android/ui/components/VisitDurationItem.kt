/*
 * Renders a visit row's duration cell as a left-aligned column with an uppercased label above a
 * value. The value comes from the meeting room's start and end times. A visit without meeting room
 * details shows N/A, so the duration helper is called only when those details exist.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

internal class VisitDurationItem(private val corporateVisit: CorporateVisitResponse) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // uppercase() runs after the resource lookup, so the string resource can keep normal
            // casing in every locale.
            Text(
                text = stringResource(id = R.string.duration).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // The null check on meetingRoomDetails guards both !! reads below. The literal "
            // hours" suffix is added to whatever DateUtils.getTimeDurationInHour returns, and the
            // N/A fallback gets no suffix.
            Text(
                text = if (corporateVisit.meetingRoomDetails != null)
                    DateUtils.getTimeDurationInHour(
                        corporateVisit.meetingRoomDetails!!.startTime,
                        corporateVisit.meetingRoomDetails!!.endTime
                    ) + " hours"
                else
                    "N/A",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
