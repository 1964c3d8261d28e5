/*
 * Composes a loading skeleton of fourteen clipped shimmer boxes placed by ConstraintLayout, using
 * layout state the caller passes in. Each run records itself in contentTracker, marks the
 * composition source as content if none is set, and resets the scope. It then creates all
 * references and attaches a remembered constraint object to each box, many of which anchor on
 * other boxes, rooted at shimmerBox1. After composition a remembered ConstraintSetUpdater receives
 * the scope, the start and end states and the channel.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class SpaceMediumShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigned on every run of this content, so each composition writes to that state.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded is kept across
        // recompositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope built in the previous composition before references and
        // constraints are declared again.
        scope.reset()
        
        
        with(scope) {
            // All references exist before any box is declared, so a constraint can name a box
            // declared later, as shimmerBox11 does with shimmerBox12.
            val (shimmerBox1, shimmerBox2, shimmerBox3, shimmerBox4, shimmerBox5, shimmerBox6, shimmerBox7, shimmerBox8, shimmerBox9, shimmerBox10, shimmerBox11, shimmerBox12, shimmerBox13, shimmerBox14) = createRefs()
            // Modifier order matters: clip comes before shimmerEffect, so the extraSmall clip
            // covers what that modifier draws. The object constraint needs no remember keys.
            Box(
                Modifier
                    .width(MaterialTheme.space.space88)
                    .height(MaterialTheme.space.space92)
                    .constrainAs(shimmerBox1, remember { SpaceMediumShimmerBox1Constraint })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // shimmerBox3 takes SpaceMediumShimmerBox2Constraint and shimmerBox2 takes
            // SpaceMediumShimmerBox3Constraint below. The keys list every reference passed in, so
            // the object is rebuilt only when one of them changes.
            Box(
                Modifier
                    .constrainAs(shimmerBox3, remember(shimmerBox1) { SpaceMediumShimmerBox2Constraint(shimmerBox1) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox2, remember(shimmerBox3, shimmerBox1) { SpaceMediumShimmerBox3Constraint(shimmerBox3, shimmerBox1) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // shimmerBox4 through shimmerBox8 form a chain, each constrained against the box
            // before it, starting from shimmerBox1.
            Box(
                Modifier
                    .constrainAs(shimmerBox4, remember(shimmerBox1) { SpaceMediumShimmerBox4Constraint(shimmerBox1) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox5, remember(shimmerBox4) { SpaceMediumShimmerBox5Constraint(shimmerBox4) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox6, remember(shimmerBox5) { SpaceMediumShimmerBox6Constraint(shimmerBox5) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox7, remember(shimmerBox6) { SpaceMediumShimmerBox7Constraint(shimmerBox6) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox8, remember(shimmerBox7) { SpaceMediumShimmerBox8Constraint(shimmerBox7) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox9, remember(shimmerBox6, shimmerBox8) { SpaceMediumShimmerBox9Constraint(shimmerBox6, shimmerBox8) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // shimmerBox9 is the reference that SpaceMediumShimmerBox10Constraint calls clockIcon.
            Box(
                Modifier
                    .constrainAs(shimmerBox10, remember(shimmerBox9) { SpaceMediumShimmerBox10Constraint(shimmerBox9) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // shimmerBox12 is passed as textDayPassPrice and shimmerBox2 as spaceImageRight, so
            // this box sits between their top edges.
            Box(
                Modifier
                    .constrainAs(shimmerBox11, remember(shimmerBox12, shimmerBox2) { SpaceMediumShimmerBox11Constraint(shimmerBox12, shimmerBox2) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox12, remember(shimmerBox2) { SpaceMediumShimmerBox12Constraint(shimmerBox2) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox13, remember(shimmerBox12, shimmerBox11) { SpaceMediumShimmerBox13Constraint(shimmerBox12, shimmerBox11) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                Modifier
                    .constrainAs(shimmerBox14, remember(shimmerBox13, shimmerBox12) { SpaceMediumShimmerBox14Constraint(shimmerBox13, shimmerBox12) })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // SideEffect runs the updater after every successful composition, once the boxes above
            // have declared their constraints.
            SideEffect(
                remember(scope, channel) {
                    ConstraintSetUpdater(scope, start, end, channel)
                }
            )
        }
        
    }
}
