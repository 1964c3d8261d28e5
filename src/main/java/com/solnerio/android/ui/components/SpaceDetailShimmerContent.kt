/*
 * Draws a shimmer placeholder inside an existing ConstraintLayoutScope: one divider and three
 * shimmering boxes, each with rounded corners. Each Content call marks the tracker, records the
 * scope's helper hash, resets the scope and builds fresh references before laying out the
 * children. If the helper hash then differs from before, onHelpersChanged runs after composition.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.constraintlayout.compose.ConstraintLayoutScope

class SpaceDetailShimmerContent(
    private val contentTracker: MutableState<Any>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {
    @Composable
    fun Content() {
        // Marks the content as recomposed so the layout re-measures with fresh constraints
        contentTracker.value = Unit
        // This is read before reset() so that the check at the end can tell whether this
        // composition changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        // Destructuring takes four refs from createRefs, one for each child below.
        val (dividerRef, box1Ref, box2Ref, box3Ref) = scope.createRefs()

        with(scope) {
            HorizontalDivider(
                modifier = Modifier.constrainAs(dividerRef, remember { dividerConstraint }),
                color = MaterialTheme.colorScheme.outline
            )

            Box(
                modifier = Modifier
                    .constrainAs(box1Ref, remember { boxConstraint })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(box2Ref, remember(box1Ref) { secondBoxConstraint(box1Ref) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(box3Ref, remember { thirdBoxConstraint })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
        }

        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect holds the callback until this composition is applied.
            SideEffect(onHelpersChanged)
        }
    }
}
