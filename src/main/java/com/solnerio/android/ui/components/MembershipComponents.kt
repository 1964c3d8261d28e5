package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.space

// Shimmer cards sized to half of the screen width left after 40dp
private fun LazyListScope.offerBundleShimmerItems(count: Int) {
  // The width uses integer dp math: a 360dp screen gives (360 - 40) / 2 = 160dp. An odd remainder
  // is dropped, so 361dp also gives 160dp.
  items(count) {
    OfferBundleCardShimmer(
      Modifier
        .width(((LocalConfiguration.current.screenWidthDp - 40) / 2).dp)
        .clip(MaterialTheme.shapes.extraSmall)
        .border(
          MaterialTheme.space.space1,
          MaterialTheme.colorScheme.outline,
          MaterialTheme.shapes.extraSmall
        )
    )
  }
}

/**
 * This is a single full-width item, so the empty state spans the list rather than one card slot.
 */
private fun LazyListScope.emptySectionItem() {
  item {
    ShowEmptySection(Modifier.fillMaxWidth())
  }
}

// Shimmer cards sized to half of the screen width left after 32dp
private fun LazyListScope.offerBundleGridShimmerItems(count: Int) {
  // This follows the same rule with 32dp: a 360dp screen gives 164dp per card.
  items(count) {
    OfferBundleCardShimmer(
      Modifier
        .width(((LocalConfiguration.current.screenWidthDp - 32) / 2).dp)
        .clip(MaterialTheme.shapes.extraSmall)
        .border(
          MaterialTheme.space.space1,
          MaterialTheme.colorScheme.outline,
          MaterialTheme.shapes.extraSmall
        )
    )
  }
}
