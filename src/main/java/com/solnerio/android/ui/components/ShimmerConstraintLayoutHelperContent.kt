/*
 * Draws the same five chained shimmer boxes as a constraint layout's content, and also reports
 * when the scope's helpers change. It saves the helpers hash code, resets the scope, rebuilds the
 * references and boxes, and then compares the hash code again. Only if the hash differs does it
 * schedule onHelpersChanged as a SideEffect, which runs after the composition is applied, not
 * while composing. If the hash is unchanged, no callback is registered in that pass.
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
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class ShimmerConstraintLayoutHelperContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker makes the measure policy observe each recomposition of the content
        contentTracker.value = Unit

        // Read before reset so that the value left by the previous composition is kept for the
        // comparison below.
        val prevHelpersHashCode = scope.helpersHashCode
        scope.reset()

        val (pageH1, pageH2, w1, w2, w3) = scope.createRefs()

        // pageH1 uses the default constraint block and is the anchor that pageH2 and w1 depend on.
        Box(modifier = with(scope) {
            Modifier.constrainAs(pageH1, ShimmerConstrainDefault)
        }.clip(MaterialTheme.shapes.extraSmall).shimmerEffect())

        Box(modifier = with(scope) {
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

        // Notify only when the set of helpers changed during this composition
        if (scope.helpersHashCode != prevHelpersHashCode) {
            // Passing the callback to SideEffect delays it until the composition succeeds, so a
            // discarded composition never fires it.
            SideEffect(onHelpersChanged)
        }
    }
}
