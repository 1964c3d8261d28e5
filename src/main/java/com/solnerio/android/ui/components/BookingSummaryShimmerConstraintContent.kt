/*
 * Composes a shimmer placeholder for a booking summary inside a constraint layout, with the
 * position and fixed size of each box set by constraints. It first writes the shared tracker and
 * composition-source state, then resets the scope and declares every reference, barrier and child
 * box again. After each composition a side effect copies the scope's container into a raw
 * constraint set. The first copy fills both the start and end sets, and every later copy is sent
 * to the channel. The caller owns the shared states and the channel, and they must outlive each
 * recomposition.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
private fun BookingSummaryShimmerConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startSet: MutableState<RawConstraintSet?>,
    endSet: MutableState<RawConstraintSet?>
) {
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that was already set elsewhere is left as it
    // is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears what the last composition declared before the references and constraints below are
    // created again, so old constraints don't pile up with the new ones.
    scope.reset()
    with(scope) {
        val (textBookingSummary, badge, textDate, textDetail,
            totalPriceDivider, textGrandTotal, textTotalPrice, section) = createRefs()
        // The barrier sits under textGrandTotal and is passed both to its own constraint block and
        // to the section's, which ties the section's position to that row.
        val bottomBarrier = createBottomBarrier(textGrandTotal)

        Box(
            modifier = Modifier.constrainAs(textBookingSummary) {
                start.linkTo(parent.start, margin = 16.dp)
                top.linkTo(parent.top, margin = 16.dp)
                width = Dimension.value(120.dp)
                height = Dimension.value(14.dp)
            }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect()
        )

        Box(
            modifier = Modifier.constrainAs(badge) {
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(parent.top, margin = 16.dp)
                width = Dimension.value(25.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect()
        )

        // The date lines up with the title's start 24.dp below it, and the detail then sits 8.dp
        // below the date.
        Box(
            modifier = Modifier.constrainAs(textDate) {
                start.linkTo(textBookingSummary.start)
                top.linkTo(textBookingSummary.bottom, margin = 24.dp)
                width = Dimension.value(30.dp)
                height = Dimension.value(12.dp)
            }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect()
        )

        Box(
            modifier = Modifier.constrainAs(textDetail) {
                start.linkTo(textDate.start)
                top.linkTo(textDate.bottom, margin = 8.dp)
                width = Dimension.value(55.dp)
                height = Dimension.value(10.dp)
            }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect()
        )

        Box(
            modifier = Modifier.constrainAs(
                ref = totalPriceDivider,
                constrainBlock = totalPriceDividerConstraints(textDetail)
            ).clip(MaterialTheme.shapes.extraSmall).shimmerEffect()
        )

        Box(
            modifier = Modifier.constrainAs(
                ref = textGrandTotal,
                constrainBlock = textGrandTotalConstraints(totalPriceDivider, bottomBarrier)
            ).clip(MaterialTheme.shapes.extraSmall).shimmerEffect()
        )

        // Linking both top and bottom to the grand-total row centres this box vertically on that
        // row, while its end lines up with the divider's end.
        Box(
            modifier = Modifier.constrainAs(textTotalPrice) {
                end.linkTo(totalPriceDivider.end)
                top.linkTo(textGrandTotal.top)
                bottom.linkTo(textGrandTotal.bottom)
                width = Dimension.value(38.dp)
                height = Dimension.value(14.dp)
            }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect()
        )

        BookingSummarySectionShimmer(
            modifier = Modifier.constrainAs(
                ref = section,
                constrainBlock = sectionConstraints(bottomBarrier)
            )
        )

        // The first composition seeds both sets; later ones hand the new set to the channel.
        SideEffect {
            // The clone makes the stored set a separate object from the scope's live container,
            // which is reset on the next composition.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // If either set is missing, both get the same set, so start and end begin out equal.
            if (startSet.value == null || endSet.value == null)  {
                startSet.value = constraintSet
                endSet.value = startSet.value
            } else {
                // trySend never suspends, and a set the channel can't take is not retried.
                channel.trySend(constraintSet)
            }
        }
    }
}
