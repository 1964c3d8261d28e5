package com.solnerio.android.ui.screens.shared.gst

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

// Memoized composable lambdas used by AddGSTScreen.
@Suppress("ktlint", "UNCHECKED_CAST")
public object AddGSTScreenSingletons {
  // Error message shown below the GST number field.
  internal val invalidGstError: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
      composableLambdaInstance(
    -966879943, false,
    @Composable { _: AnimatedVisibilityScope ->
      Text(
          text = stringResource(R.string.please_enter_valid_gst_no),
          modifier = Modifier
              .fillMaxWidth()
              .padding(start = MaterialTheme.space.space16, top = MaterialTheme.space.space8,
                  end = MaterialTheme.space.space16),
          color = MaterialTheme.colorScheme.error,
          style = MaterialTheme.typography.labelSmall
      )
    }
      ) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}
