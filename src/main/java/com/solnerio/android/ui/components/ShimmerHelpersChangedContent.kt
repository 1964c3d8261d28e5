/*
 * Rebuilds the same three shimmering placeholder boxes in a ConstraintLayout scope and reports
 * when the scope's helpers have changed. The helpers hash is read before the reset and compared
 * after the rebuild. Only a differing hash adds a SideEffect, which runs onHelpersChanged after
 * composition succeeds.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

private class ShimmerHelpersChangedContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the state the measure policy reads, tying its measure pass to this recomposition.
        contentTracker.value = Unit
        // Captured before reset, since reset and the rebuild below can change the hash.
        val old = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (txtSpaceName1, bottom, avatar) = createRefs()
            // Top bar, 200dp by 15dp, placed 10dp from the top and linked 16dp in from each side.
            Box(
                modifier = Modifier
                    .constrainAs(txtSpaceName1) {
                        top.linkTo(parent.top, margin = 10.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        height = Dimension.value(15.dp)
                        width = Dimension.value(200.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(bottom) {
                        start.linkTo(parent.start)
                        top.linkTo(txtSpaceName1.bottom, margin = 5.dp)
                        width = Dimension.value(100.dp)
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(avatar) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.value(70.dp)
                        height = Dimension.value(12.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
        }
        // For example, if the hash is the same before and after, the SideEffect is not composed
        // and the callback does not run on this pass.
        if (scope.helpersHashCode != old) {
            SideEffect(onHelpersChanged)
        }
    }
}
