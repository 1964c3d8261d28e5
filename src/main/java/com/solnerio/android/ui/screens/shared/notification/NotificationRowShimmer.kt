/*
 * Renders one placeholder notification row by delegating to the shared NotificationShimmer at full
 * width with horizontal padding.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.NotificationShimmer
import com.solnerio.android.ui.theme.space

/**
 * The Int parameter, shaped like the row lambda of LazyListScope.items, is never read, so every
 * placeholder row looks identical.
 */
internal val NotificationRowShimmer: @Composable LazyItemScope.(Int) -> Unit = {
      NotificationShimmer(
        modifier = Modifier.fillMaxWidth()
          .padding(horizontal = MaterialTheme.space.space16),
      )
}
