/*
 * Groups the notification list's loading and empty-state item lambdas, each referring to one
 * top-level value, so every use shares the same instance.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object NotificationScreenSingletons {
  /**
   * Each instance is built once and reused on every recomposition.
   */
  internal val dateHeaderShimmer: @Composable LazyItemScope.() -> Unit = NotificationDateHeaderShimmer

  /**
   * Receives the item index, for indexed list items.
   */
  internal val rowShimmer: @Composable LazyItemScope.(Int) -> Unit = NotificationRowShimmer

  internal val emptyState: @Composable LazyItemScope.() -> Unit = NotificationEmptyState
}
