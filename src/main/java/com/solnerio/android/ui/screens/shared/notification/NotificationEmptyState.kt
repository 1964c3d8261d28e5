/*
 * Shows the notification list's empty state as one lazy-list item, reusing the shared
 * empty-section component with a localized title and a fixed English description.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

internal val NotificationEmptyState: @Composable LazyItemScope.() -> Unit = {
      ShowEmptySection(
        modifier = Modifier.padding(top = MaterialTheme.space.space159),
        iconSize = MaterialTheme.space.space100,
        message = stringResource(R.string.no_notifications),
        description = "Looks like no data exists here.",
      )
}
