/*
 * Renders one lazy-list item as a small label above the membership's remaining-visits value,
 * falling back to a not-available string when the count is null.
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

internal class CorporateRemainingVisitsItem(private val membership: CorporateMembershipResponse) {
  @Composable
  fun LazyItemScope.Content() {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = stringResource(R.string.label_remaining_visits),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.labelSmall
      )
      // The elvis yields either the count or a resource String, so toString is applied to
      // whichever value results; for example, a count of 12 shows "12", and a null shows the
      // not_available text.
      Text(
        text = (membership.remainingVisits ?: stringResource(R.string.not_available)).toString(),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
      )
    }
  }
}
