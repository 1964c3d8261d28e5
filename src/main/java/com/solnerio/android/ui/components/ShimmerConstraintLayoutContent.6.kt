/*
 * Lays out seven shimmering placeholder boxes inside a ConstraintLayout, as the content of its
 * scope. Each call to invoke writes the shared tracker state, clears the scope, creates one
 * reference per box and attaches each box to a constraint block that may refer to other boxes'
 * references. It compares the scope's helper hash before and after this work. When the hash
 * differs, the owner's callback runs after composition is applied.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ShimmerConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Writing the shared state here makes the content's composition read the tracker.
        contentTracker.value = Unit

        // The hash is captured before reset so the check below can tell whether helpers changed.
        val previousHashHode = scope.helpersHashCode
        with(scope) {
            // Clearing the scope first lets each recomposition create its references anew.
            reset()

            // All seven references exist before any box is emitted, so a block may point to a box
            // emitted later, as block3 does with block5.
            val (
                block1,
                block2,
                block3,
                block4,
                block5,
                block6,
                block7,
            ) = createRefs()

            Box(
                modifier = Modifier
                    .constrainAs(block1, ShimmerBlock1)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(block2, ShimmerBlock2(block1))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(block3, ShimmerBlock3(block1, block5))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(block4, ShimmerBlock4(block3))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(block5, ShimmerBlock5(block1))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(block6, ShimmerBlock6(block4, block5))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(block7, ShimmerBlock7(block2))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
        }
        // SideEffect defers the callback until this composition is applied, and only when the
        // helper hash changed.
        if (scope.helpersHashCode != previousHashHode) SideEffect(onHelpersChanged)
    }
}
