/*
 * Draws a loading placeholder for a notification date header inside a lazy list: a short
 * shimmering bar between two equal vertical spacers, with every size taken from the theme's space
 * scale.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space

internal val NotificationDateHeaderShimmer: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
      Box(
        modifier = Modifier.padding(start = MaterialTheme.space.space16)
          .width(MaterialTheme.space.space140)
          .height(MaterialTheme.space.space16)
          .clip(MaterialTheme.shapes.extraSmall)
          .shimmerEffect(),
      )
      Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
}
