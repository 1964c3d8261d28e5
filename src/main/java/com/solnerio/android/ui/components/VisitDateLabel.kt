/*
 * Renders the visit date as a caption-and-value column for a lazy list item, using the same layout
 * and typography as the other label components. The raw date goes through the toDateFormat
 * extension, which is brought into scope with with(DateUtils).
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
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

class VisitDateLabel(private val corporateVisit: CorporateVisitResponse) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caption resource is uppercased at runtime, so the case of the stored string has
            // no effect on what is shown.
            Text(
                text = stringResource(R.string.date).uppercase(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
            )

            // A null visitDate skips formatting entirely and shows the localized not_available
            // string instead.
            Text(
                text = corporateVisit.visitDate?.let { with(DateUtils) { it.toDateFormat() } }
                    ?: stringResource(R.string.not_available),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
