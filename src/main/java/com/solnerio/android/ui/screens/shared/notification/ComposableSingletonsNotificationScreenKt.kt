package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$NotificationScreenKt` {
  /**
   * Each instance is built once and reused on every recomposition. Its key matches the
   * traceEventStart key in the lambda object it wraps.
   */
  internal val lambda_1:
    Function3<LazyItemScope, Composer, Int, Unit> =
    composableLambdaInstance(
      -973645886,
      false,
      NotificationScreenLambda1,
    ) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_2:
    Function4<LazyItemScope, Int, Composer, Int, Unit> =
    composableLambdaInstance(
      -308052263,
      false,
      NotificationScreenLambda2,
    ) as Function4<LazyItemScope, Int, Composer, Int, Unit>

  internal val lambda_3:
    Function3<LazyItemScope, Composer, Int, Unit> =
    composableLambdaInstance(
      1281097032,
      false,
      NotificationScreenLambda3,
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
