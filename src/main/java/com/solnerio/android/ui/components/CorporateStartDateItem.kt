/*
 * Renders one lazy-list item with a start-date label over the membership's start date, formatted
 * through DateUtils, or a fallback string when the date is missing.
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
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse

internal class CorporateStartDateItem(private val membership: CorporateMembershipResponse) {
  @Composable
  fun LazyItemScope.Content() {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = stringResource(R.string.start_date),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.labelSmall
      )
      // let runs the DateUtils formatting extension only on a non-null startDate, and
      // with(DateUtils) brings that member extension into scope; a null date skips straight to the
      // na string, unlike the remaining-visits row, which falls back to not_available.
      Text(
        text = membership.startDate?.let { with(DateUtils) { it
          .toDateFormatByLocalDateTime() } } ?: stringResource(R.string.na),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
      )
    }
  }
}
