package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsNotificationScreenKt {
  /**
   * Each instance is built once and reused on every recomposition.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = NotificationScreenLambda1

  internal val lambda_2: @Composable LazyItemScope.(Int) -> Unit = NotificationScreenLambda2

  internal val lambda_3: @Composable LazyItemScope.() -> Unit = NotificationScreenLambda3
}
