package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.NotificationShimmer
import com.solnerio.android.ui.theme.space
import kotlin.jvm.functions.Function4

/**
 * Item content for an indexed list. The index is ignored, so every row shows the same shimmer.
 */
internal object NotificationScreenLambda2 :
  Function4<LazyItemScope, Int, Composer, Int, Unit> {
  /**
   * The skip mask is 0x81, not 0x11, because the index parameter also takes bits in changed.
   */
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    // Inputs unchanged and skipping allowed: keep the previous composition.
    if (changed and 0x81 == 0x80 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // This key must match the key given to composableLambdaInstance for lambda_2.
        traceEventStart(
          -308052263,
          changed,
          -1,
          "com.solnerio.android.ui.screens.shared.notification.ComposableSingletons\$NotificationScreenKt.lambda-2.<anonymous> (NotificationScreen.kt:116)",
        )
      }
      NotificationShimmer(
        modifier = Modifier.fillMaxWidth()
          .padding(horizontal = MaterialTheme.space.space16),
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
