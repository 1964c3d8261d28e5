/*
 * Draws five shimmering placeholder boxes as the composable content of a constraint layout. Each
 * composition first writes the content tracker, which the measure policy reads, so every
 * recomposition leads to a fresh measure. It then marks the composition source, resets the scope
 * and creates five references in a fixed order. Each box is constrained relative to an earlier
 * one, and a side effect built from the scope, the start and end states and the channel runs once
 * composition is applied.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShimmerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker makes the measure policy observe each recomposition of the content
        contentTracker.value = Unit

        // The source is claimed only while it is still Unknown, so a value already set elsewhere
        // is never overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the previous pass's state before the references are created again, so each
        // composition rebuilds the same five references and does not add to the old ones.
        scope.reset()

        // The references form a chain: pageH2 and w1 hang off pageH1, w2 hangs off w1, and w3
        // hangs off w2.
        val (pageH1, pageH2, w1, w2, w3) = scope.createRefs()

        Box(modifier = with(scope) {
            Modifier.constrainAs(pageH1, ShimmerConstrainDefault)
        }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect())

        Box(modifier = with(scope) {
            // Keying remember on the anchor reference reuses the constraint block across
            // recompositions for as long as that reference stays equal.
            Modifier.constrainAs(pageH2, remember(pageH1) { ShimmerConstrainAnchor1(pageH1) })
        }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect())

        Box(modifier = with(scope) {
            Modifier.constrainAs(w1, remember(pageH1) { ShimmerConstrainAnchor2(pageH1) })
        }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect())

        Box(modifier = with(scope) {
            Modifier.constrainAs(w2, remember(w1) { ShimmerConstrainAnchor3(w1) })
        }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect())

        Box(modifier = with(scope) {
            Modifier.constrainAs(w3, remember(w2) { ShimmerConstrainAnchor4(w2) })
        }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect())

        // Only scope and channel are keys, so the side effect object is rebuilt when either
        // changes; start and end are captured once as the same state holders.
        SideEffect(remember(scope, channel) { ShimmerConstraintLayoutSideEffect(scope, start, end, channel) })
    }
}
