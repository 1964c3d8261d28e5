package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space
import kotlin.jvm.functions.Function3

/**
 * Loading placeholder for one list item: a 140 by 16 bar between two 16 spacers.
 */
internal object NotificationScreenLambda1 :
  Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Inputs unchanged and skipping allowed: keep the previous composition.
    if (changed and 0x11 == 0x10 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // This key must match the key given to composableLambdaInstance for lambda_1.
        traceEventStart(
          -973645886,
          changed,
          -1,
          "com.solnerio.android.ui.screens.shared.notification.ComposableSingletons\$NotificationScreenKt.lambda-1.<anonymous> (NotificationScreen.kt:104)",
        )
      }
      Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
      // clip comes before shimmerEffect, so whatever the shimmer draws stays inside the extraSmall
      // shape.
      Box(
        modifier = Modifier.padding(start = MaterialTheme.space.space16)
          .width(MaterialTheme.space.space140)
          .height(MaterialTheme.space.space16)
          .clip(MaterialTheme.shapes.extraSmall)
          .shimmerEffect(),
      )
      Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
      // Closes the trace section only when one was opened above, keeping start and end paired.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
