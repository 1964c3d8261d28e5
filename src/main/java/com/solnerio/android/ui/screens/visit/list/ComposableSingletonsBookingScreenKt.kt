/*
 * Provides reusable composable lambdas for rows of a lazy booking list: a spacer, loading shimmer
 * placeholders, an empty-state section and an error section. Each is stored once as a value and
 * reads only theme values and resources, so the list can pass the same instance on every
 * recomposition.
 */
package com.solnerio.android.ui.screens.visit.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.VisitCardShimmer
import com.solnerio.android.ui.theme.space

// Shared, non-capturing list item content for the booking list screen.
internal object ComposableSingletonsBookingScreenKt {
  /**
   * Adds a vertical gap of the theme's space24 size and takes no item index.
   */
  internal val spacerItem: @Composable() (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
  }
  /**
   * Takes the item index as its Int parameter but ignores it, so every placeholder row draws the
   * same full-width shimmer card.
   */
  internal val visitCardShimmerItem: @Composable() (LazyItemScope.(Int) -> Unit) = { _ ->
    VisitCardShimmer(Modifier.fillMaxWidth())
  }
  /**
   * Uses the same top padding and icon size as the error section, so both states sit at the same
   * place on screen.
   */
  internal val emptySectionItem: @Composable() (LazyItemScope.() -> Unit) = {
    ShowEmptySection(
        modifier = Modifier.padding(top = MaterialTheme.space.space159),
        iconSize = MaterialTheme.space.space100
    )
  }
  /**
   * Same content as visitCardShimmerItem but a separate value, so editing one leaves the other unchanged.
   */
  internal val visitCardAppendShimmerItem: @Composable() (LazyItemScope.(Int) -> Unit) = { _ ->
    VisitCardShimmer(Modifier.fillMaxWidth())
  }
  /**
   * Always shows the fixed something_went_wrong resource, whatever the failure was.
   */
  internal val errorSectionItem: @Composable() (LazyItemScope.() -> Unit) = {
    ShowErrorSection(
        modifier = Modifier.padding(top = MaterialTheme.space.space159),
        iconSize = MaterialTheme.space.space100,
        messageRes = R.string.something_went_wrong,
        onRetry = {  }
    )
  }
}
