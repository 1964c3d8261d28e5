/*
 * Fills a ConstraintLayout scope with eight boxes wrapped in shimmerEffect, each placed relative
 * to earlier ones, and passes the resulting constraint set to the caller. Each composition updates
 * the tracker and the composition source, resets the scope, and rebuilds every reference and
 * constraint. After composition succeeds, a SideEffect either seeds the start and end states or
 * sends the set through channel, whose receiver is outside this code.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.light_accent_crimson_blue
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

@Composable
internal fun EmployeeCardConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>
) {
    contentTracker.value = Unit
    // Only an Unknown source is overwritten, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope first means references and constraints from the previous composition do
    // not carry over into this one.
    scope.reset()
    with(scope) {
        // All eight references are created before any box, so a constraint may point to a box
        // declared further down.
        val (shimmerEffectRef1, shimmerEffectRef2, shimmerEffectRef3,
            shimmerEffectRef4, shimmerEffectRef5, shimmerEffectRef6, shimmerEffectRef7, shimmerEffectRef8)
            = createRefs()

        // Used by the first box only: a circle of size space36, filled with
        // light_accent_crimson_blue, with an outline-colored border of width space1.
        val shimmerEffectModifier = Modifier
            .clip(shape = CircleShape)
            .background(light_accent_crimson_blue)
            .border(
                width = MaterialTheme.space.space1,
                color = MaterialTheme.colorScheme.outline,
                shape = CircleShape
            )
            .size(MaterialTheme.space.space36)
        Box(
            modifier = shimmerEffect(
                shimmerEffectModifier
                    .constrainAs(shimmerEffectRef1) {
                        // "this" avoids the shadowing function parameter named start
                        this.start.linkTo(anchor = parent.start)
                        // The top aligns with shimmerEffectRef2, while shimmerEffectRef2's own
                        // constraint is built from shimmerEffectRef1, so the two boxes refer to
                        // each other.
                        top.linkTo(anchor = shimmerEffectRef2.top)
                    }
                    .clip(shape = MaterialTheme.shapes.small)
            )
        )

        // The remaining boxes hang off earlier ones: 3 from 2, 4 and 5 from 3, 6 and 7 from 5, and
        // 8 from 7.
        Box(
            modifier = shimmerEffect(
                Modifier
                    .constrainAs(shimmerEffectRef2, EmployeeCardShimmerConstraint2(shimmerEffectRef1))
                    .clip(shape = MaterialTheme.shapes.small))
        )

        Box(
            modifier = shimmerEffect(
                Modifier
                    .constrainAs(shimmerEffectRef3, EmployeeCardShimmerConstraint3(shimmerEffectRef2))
                    .clip(shape = MaterialTheme.shapes.small))
        )

        Box(
            modifier = shimmerEffect(
                Modifier
                    .constrainAs(shimmerEffectRef4, EmployeeCardShimmerConstraint4(shimmerEffectRef3))
                    .clip(shape = MaterialTheme.shapes.small))
        )

        Box(
            modifier = shimmerEffect(
                Modifier
                    .constrainAs(shimmerEffectRef5, EmployeeCardShimmerConstraint5(shimmerEffectRef3))
                    .clip(shape = MaterialTheme.shapes.small))
        )

        Box(
            modifier = shimmerEffect(
                Modifier
                    .constrainAs(shimmerEffectRef6, EmployeeCardShimmerConstraint6(shimmerEffectRef5))
                    .clip(shape = MaterialTheme.shapes.small))
        )

        Box(
            modifier = shimmerEffect(
                Modifier
                    .constrainAs(shimmerEffectRef7, EmployeeCardShimmerConstraint7(shimmerEffectRef5))
                    .clip(shape = MaterialTheme.shapes.small))
        )

        Box(
            modifier = shimmerEffect(
                Modifier
                    .constrainAs(shimmerEffectRef8, EmployeeCardShimmerConstraint8(shimmerEffectRef7))
                    .clip(shape = MaterialTheme.shapes.small))
        )
    }

    // Publish the new constraint set once both start and end are initialised
    SideEffect {
        val clone = scope.containerObject.clone()
        // On the first run both states are null, so they are seeded and nothing is sent; if only
        // one were null, both would be overwritten.
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so if the channel cannot take the set, the failed result
            // is dropped here.
            channel.trySend(RawConstraintSet(clone))
        } else {
            start.value = RawConstraintSet(clone)
            end.value = start.value
        }
    }
}
