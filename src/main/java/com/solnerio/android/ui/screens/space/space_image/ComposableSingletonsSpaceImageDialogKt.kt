/*
 * Holds reusable composable content for an image dialog: an image loaded from a URL, plus close,
 * previous and next icons. Each piece is stored as a lambda value so callers can pass it straight
 * into a content slot. spaceImage is meant to run inside an animated-content scope and reads its
 * state whenever it composes.
 */
package com.solnerio.android.ui.screens.space.space_image

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.NavigateBefore
import androidx.compose.material.icons.automirrored.outlined.NavigateNext
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.theme.space

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsSpaceImageDialogKt {
  /**
   * Reading url.value here makes this content recompose when the state changes, and a null value
   * is handed to ShowImageFromUrl unchanged.
   */
  internal val spaceImage: @Composable AnimatedContentScope.(State<String?>) -> Unit = { url: State<String?> ->
    ShowImageFromUrl(
      modifier = Modifier
        .fillMaxSize()
        .clip(MaterialTheme.shapes.extraSmall),
      url = url.value
    )
  }

  /**
   * The white tint ignores the theme, and with no receiver scope this lambda fits any plain
   * composable slot.
   */
  internal val closeIcon: @Composable (() -> Unit) = {
    Icon(imageVector = Icons.Outlined.Close, contentDescription = "navigate next", tint = Color.White)
  }

  /**
   * The ColumnScope receiver limits where this lambda can be placed to Column content, and the
   * padding uses the theme's space3 step.
   */
  internal val previousIcon: @Composable (ColumnScope.() -> Unit) = {
    Icon(
      imageVector = Icons.AutoMirrored.Outlined.NavigateBefore,
      contentDescription = "navigate next",
      modifier = Modifier.padding(MaterialTheme.space.space3)
    )
  }

  internal val nextIcon: @Composable (ColumnScope.() -> Unit) = {
    Icon(
      imageVector = Icons.AutoMirrored.Outlined.NavigateNext,
      contentDescription = "navigate next",
      modifier = Modifier.padding(MaterialTheme.space.space3)
    )
  }
}
