/*
 * Holds four composable lambdas built once with composableLambdaInstance, each under a fixed
 * integer key, so every composition reuses the same instances instead of creating new ones. The
 * casts expose them as plain FunctionN types whose last two parameters, a Composer and an Int,
 * carry the composition context when the lambda is invoked. Two fill button rows through RowScope,
 * and two render lazy-list items through LazyItemScope.
 */
package com.solnerio.android.ui.screens.shared.gst

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.GSTShimmerCard
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

// Memoized composable lambdas used by ApplyGSTScreen.
@Suppress("ktlint", "UNCHECKED_CAST")
public object ApplyGSTScreenSingletons {
  // Content of the "add new GST" button.
  internal val addGstButtonContent: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
    -420192308, false,
    @Composable { _: RowScope ->
      Icon(
          imageVector = Icons.Filled.Add,
          contentDescription = "Add new GST")
      // Placed after the icon in the same RowScope with no spacer between them, so the label sits
      // directly beside the plus icon.
      Text(
          text = stringResource(R.string.add_new_gst),
          style = MaterialTheme.typography.bodyMedium
      )
    }
      ) as Function3<RowScope, Composer, Int, Unit>

  // Shimmer placeholder item shown while the GST list loads.
  internal val gstShimmerItem: Function4<LazyItemScope, Int, Composer, Int, Unit> =
      composableLambdaInstance(
    -1223240307, false,
    @Composable { _: LazyItemScope, _: Int ->
      GSTShimmerCard(modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = MaterialTheme.space.space16))
      // The Int index parameter is ignored, so every placeholder renders the same card, and this
      // trailing spacer adds a space16 gap below each one.
      Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }
      ) as Function4<LazyItemScope, Int, Composer, Int, Unit>

  // Empty state item shown when there are no GST entries.
  internal val emptyGstItem: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(
    -1952818489, false,
    @Composable { _: LazyItemScope ->
      Spacer(modifier = Modifier.height(MaterialTheme.space.space190))
      // The space190 spacer above pushes the empty-state section down the list, and the section
      // stretches to full width.
      ShowEmptySection(modifier = Modifier.fillMaxWidth())
    }
      ) as Function3<LazyItemScope, Composer, Int, Unit>

  // Content of the "apply" button.
  internal val applyButtonContent: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
    173371000, false,
    @Composable { _: RowScope ->
      Text(text = stringResource(R.string.apply), style = MaterialTheme.typography.bodyMedium)
    }
      ) as Function3<RowScope, Composer, Int, Unit>
}
