/*
 * Renders one lazy-list item with a total-visits label over the membership's total visit count, or
 * the na string when the count is null.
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

internal class CorporateTotalVisitsItem(private val membership: CorporateMembershipResponse) {
  @Composable
  fun LazyItemScope.Content() {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = stringResource(R.string.label_total_visits),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.labelSmall
      )
      // As in the remaining-visits row, the elvis mixes the count and a String, so toString is
      // applied to whichever value results; a count of 20 shows "20", and a null shows the na
      // text.
      Text(
        text = (membership.totalVisits ?: stringResource(R.string.na)).toString(),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
      )
    }
  }
}
