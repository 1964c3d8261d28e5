/*
 * Holds ready-made composable lambdas that the membership lazy list can use as item content: a
 * spacer, loading placeholders for filter chips and cards, and empty or error sections. Lambdas
 * typed with an Int parameter fit indexed item content, but they ignore the index, so every
 * placeholder row looks the same. As vals in an object, each lambda is created once and reused on
 * every recomposition. No state is shared and no call order is needed.
 */
package com.solnerio.android.ui.screens.membership.membership

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.MembershipsCorporateCardShimmer
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

// Shared composable lambdas for the membership screen's lazy list items.
internal object MembershipScreenSingletons {
  /**
   * Only the height is set, so this adds a 24-step vertical gap between list sections and takes no
   * width of its own.
   */
  internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
  }

  /**
   * Draws a chip outline at a fixed size of space91 by space41, with a gradient border in the
   * extraSmall shape and its content centred both ways.
   */
  internal val filterChipShimmer: @Composable LazyItemScope.(Int) -> Unit = {
    Row(
        modifier = Modifier
            .width(MaterialTheme.space.space91)
            .height(MaterialTheme.space.space41)
            .border(
                  MaterialTheme.space.space1,
                  secondaryBorderGradient,
                  MaterialTheme.shapes.extraSmall
              ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // The clip comes before shimmerEffect, so the shimmer is drawn inside a bar with 2-step
      // rounded corners rather than as a sharp rectangle.
      Box(
          modifier = Modifier
              .height(MaterialTheme.space.space14)
              .width(MaterialTheme.space.space48)
              .clip(RoundedCornerShape(MaterialTheme.space.space2))
              .shimmerEffect()
      )
    }
  }

  /**
   * Uses the corporate card shimmer component, so personal and corporate loading rows look
   * identical.
   */
  internal val personalCardShimmer: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(
        modifier = Modifier.fillMaxWidth()
    )
  }

  /**
   * No message is passed, so ShowEmptySection's default message is shown; the space159 top padding
   * pushes it well down the list.
   */
  internal val personalEmptySection: @Composable LazyItemScope.() -> Unit = {
    ShowEmptySection(
        modifier = Modifier.padding(
            top = MaterialTheme.space.space159
        ),
        iconSize = MaterialTheme.space.space100
    )
  }

  /**
   * Same content as personalCardShimmer, but kept as a separate value, so editing one does not
   * change the other.
   */
  internal val personalAppendShimmer: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(
        modifier = Modifier.fillMaxWidth()
    )
  }

  /**
   * Unlike personalEmptySection and corporateEmptySection, this empty section passes the server-connection failure string as
   * its image fallback, so it is the one that suits an error state.
   */
  internal val serverErrorSection: @Composable LazyItemScope.() -> Unit = {
    ShowEmptySection(
        modifier = Modifier.padding(top = MaterialTheme.space.space159),
        iconSize = MaterialTheme.space.space100,
        message = stringResource(R.string.unable_to_connect_to_server)
    )
  }

  internal val corporateCardShimmer: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(
        modifier = Modifier.fillMaxWidth()
    )
  }

  /**
   * Matches personalEmptySection exactly: same padding, same icon size and the default message.
   */
  internal val corporateEmptySection: @Composable LazyItemScope.() -> Unit = {
    ShowEmptySection(
        modifier = Modifier.padding(top = MaterialTheme.space.space159),
        iconSize = MaterialTheme.space.space100
    )
  }

  /**
   * Same card placeholder as the other card shimmers, filling the full width.
   */
  internal val corporateAppendShimmer: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(
        modifier = Modifier.fillMaxWidth()
    )
  }
}
