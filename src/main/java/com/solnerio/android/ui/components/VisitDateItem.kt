/*
 * Renders the visit-date cell of a lazy list row as an uppercase date label stacked above the
 * visit's date, which is formatted through DateUtils or replaced by a fixed placeholder.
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
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse

class VisitDateItem(private val userVisit: UserVisitsBookingsResponse) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.date).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                text = userVisit.visitDate?.let { with(DateUtils) { it.toDateFormat() } } ?: "N/A",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
