/*
 * Returns the content lambda for a ConstraintLayout that shows a recent search entry: a clipped
 * image, a one-line space name, a price label, the price and, when a price exists, a per-day
 * suffix. Each run of the lambda marks contentTracker, moves compositionSource from Unknown to
 * Content, resets the scope and creates fresh references before laying out the children. After
 * composition, a SideEffect wraps a clone of the scope's container in a RawConstraintSet. The
 * first set fills both start and end, and later sets go to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.data.local.room.entity.RecentSearchEntity
import kotlinx.coroutines.channels.Channel

@Composable
private fun RecentSearchSpaceConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    recentSearch: RecentSearchEntity,
): @Composable () -> Unit = {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // Only the move out of Unknown is recorded; a source that is already set keeps its value.
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    scope.apply {
        // All five references are created on every pass, though perDay is only constrained when a
        // price exists.
        val (imageRef, spaceNameRef, priceLabel, priceRef, perDay) = createRefs()
        ShowImageFromUrl(
            Modifier
                .constrainAs(imageRef, RecentSearchSpaceImageConstraints())
                .clip(shape = MaterialTheme.shapes.extraSmall),
            recentSearch.imageUrl
        )
        val spaceName = recentSearch.spaceName
        Text(text = spaceName, modifier = Modifier
            .constrainAs(spaceNameRef, RecentSearchSpaceTitleConstraints(imageRef))
            , maxLines = 1, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface)
        val pricePerDay = stringResource(R.string.starts_from)
        Text(
            text = pricePerDay, modifier = Modifier
                .constrainAs(
                    priceLabel,
                    RecentSearchSpacePriceLabelConstraints(spaceNameRef)
                )
            , style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onBackground
        )
        // Falls back to the literal N/A when either price or its actualAmount is null.
        val price = recentSearch.price?.actualAmount?.let {
            stringResource(
                R.string.price_format_double,
                it
            )
        } ?: "N/A"
        Text(text = price, modifier = Modifier
            .constrainAs(priceRef, RecentSearchSpacePriceConstraints(priceLabel, imageRef))
            , style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold
            , color = MaterialTheme.colorScheme.onSurface)
        // The suffix depends only on price being non-null, so it still shows beside N/A when only
        // actualAmount is missing.
        if (recentSearch.price != null) {
            val perDayHaolder = stringResource(R.string.slash_day)
            Text(text = perDayHaolder, modifier = Modifier
                .constrainAs(perDay, RecentSearchSpacePerDayConstraints(priceRef))
                    , style = MaterialTheme.typography.labelSmall, fontSize = MaterialTheme.font.font10, fontWeight = FontWeight.Normal, color = MaterialTheme.colorScheme.onBackground)
        }
    }
    // Seeds start/end with the first constraint set, later sets go through the channel
    val result: () -> Unit = remember(scope, channel) {
        (
                {
                    // Wraps a clone of the container's current contents instead of the live
                    // container that the next reset reuses.
                    val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
                    // If either state is still null, both get the same set, so start and end match
                    // until a later set arrives.
                    if (start.value == null || end.value == null) {
                        start.value = newConstraintSet
                        end.value = start.value
                    } else {
                        // trySend does not suspend; if the channel cannot take the set right now,
                        // that set is not delivered.
                        channel.trySend(newConstraintSet)
                    }
                }
                )
    }
    SideEffect(result)
}
