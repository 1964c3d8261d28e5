/*
 * A lazy list item that shows an error section, pushed down by the theme's space198 top padding.
 * Its retry action asks the view model to fetch the notifications again through
 * NotificationReloadAction.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.theme.space

class NotificationItemContent(private val viewModel: NotificationViewModel) {

    @Composable
    operator fun LazyItemScope.invoke() {
        ShowErrorSection(modifier = Modifier.padding(top = MaterialTheme.space.space198), onRetry = NotificationReloadAction(viewModel))
    }
}
