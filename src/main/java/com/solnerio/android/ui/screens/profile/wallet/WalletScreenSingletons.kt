/*
 * Holds reusable composable lambdas for the wallet screen: a trailing arrow icon, a loading
 * placeholder row and an empty-state section. Because they are vals on an object, each lambda is
 * created once and can be passed directly wherever a composable slot is expected.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.AddOrPaidWalletCardShimmer
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

object WalletScreenSingletons {
  /**
   * The tint is read from MaterialTheme at composition time, so the arrow follows the current
   * theme's onSurface colour.
   */
  internal val arrowRightIcon: @Composable () -> Unit = {
    Icon(imageVector =
        Icons.AutoMirrored.Filled.ArrowRight,
        contentDescription = "drop right icon",
        tint =
            MaterialTheme.colorScheme.onSurface,
    )
  }
  // Shimmer placeholder row shown while wallet entries load
  internal val transactionShimmerRow: @Composable LazyItemScope.(Int) -> Unit = { _ ->
      AddOrPaidWalletCardShimmer(modifier =
          Modifier.fillMaxWidth().padding(horizontal =
          MaterialTheme.space.space16),
      )
      HorizontalDivider(modifier =
          Modifier.fillMaxWidth().padding(start =
          MaterialTheme.space.space16, top =
          MaterialTheme.space.space16, end =
          MaterialTheme.space.space16),
          color =
          MaterialTheme.colorScheme.outline,
      )
  }
  // Empty state shown when there are no wallet entries
  internal val emptyTransactionsSection: @Composable LazyItemScope.() -> Unit = {
      ShowEmptySection(modifier =
          Modifier.fillMaxWidth().padding(vertical =
          MaterialTheme.space.space100),
          iconSize = MaterialTheme.space.space100,
      )
  }
}
