package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space
import kotlin.jvm.functions.Function3

/**
 * Empty-state list item. Its title comes from R.string.no_notifications; its description is a
 * fixed literal.
 */
internal object NotificationScreenLambda3 :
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
        // This key must match the key given to composableLambdaInstance for lambda_3.
        traceEventStart(
          1281097032,
          changed,
          -1,
          "com.solnerio.android.ui.screens.shared.notification.ComposableSingletons\$NotificationScreenKt.lambda-3.<anonymous> (NotificationScreen.kt:126)",
        )
      }
      // The space159 top padding pushes the empty section down from the top of the list.
      ShowEmptySection(
        modifier = Modifier.padding(top = MaterialTheme.space.space159),
        imageSize = MaterialTheme.space.space100,
        title = stringResource(R.string.no_notifications),
        description = "Looks like no data exists here.",
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
