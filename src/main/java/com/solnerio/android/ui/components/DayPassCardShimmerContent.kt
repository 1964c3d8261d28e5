/*
 * Supplies the composable content of a ConstraintLayout that draws a day-pass card skeleton of
 * eleven shimmering boxes. Each composition marks the shared tracker and composition source,
 * resets the scope, creates fresh references and constrains each box against others. After the
 * composition applies, a snapshot of the scope's constraint state either seeds the shared start
 * and end states or, once both exist, is sent on the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class DayPassCardShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the shared tracker on every composition, so observers of contentTracker see a
        // write each time this content runs.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already recorded is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first means this pass starts from an empty scope rather than adding to what
        // the previous composition left in it.
        scope.reset()
        // Destructures eleven references, one for each Box below, in the order the boxes are
        // declared.
        val (topImage, avater, titleText, dateText, priceText, segmentText, whatsIncludedText, bulletPoint1, pointText1, bulletPoint2, pointText2) = scope.createRefs()
        with(scope) {
            Box(
                modifier = Modifier
                    .width(width = MaterialTheme.space.space82)
                    .height(height = MaterialTheme.space.space102)
                    .constrainAs(topImage) {
                        // Start, top and bottom are all linked with 16dp margins, so in a taller
                        // parent the image is centred vertically between those margins.
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        // Dimension.value fixes the size the constraint solver uses at 82 by 102
                        // dp, separate from the width and height modifiers above.
                        width = Dimension.value(82.dp)
                        height = Dimension.value(102.dp)
                    }
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )

            // The remaining boxes form a chain in which each constraint function takes references
            // of boxes declared earlier, for example titleText and dateText both take avater.
            Box(
                modifier = Modifier
                    .constrainAs(avater, dayPassBoxConstraint2(topImage))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(titleText, dayPassBoxConstraint3(avater))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(dateText, dayPassBoxConstraint4(avater))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(priceText, dayPassBoxConstraint5(dateText))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(
                        segmentText,
                        dayPassBoxConstraint6(priceText)
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(
                        whatsIncludedText,
                        dayPassBoxConstraint7(segmentText)
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(
                        bulletPoint1,
                        dayPassBoxConstraint8(priceText, whatsIncludedText)
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(
                        pointText1,
                        dayPassBoxConstraint9(bulletPoint1)
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .size(size = MaterialTheme.space.space18)
                    .constrainAs(bulletPoint2) {
                        // Linking both top and bottom to pointText1 centres the bullet vertically
                        // on that text, 25dp past its end.
                        start.linkTo(pointText1.end, margin = 25.dp)
                        top.linkTo(pointText1.top)
                        bottom.linkTo(pointText1.bottom)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(
                        pointText2,
                        dayPassBoxConstraint11(bulletPoint2)
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
        }

        SideEffect {
            // The first pass seeds both states; later passes send the new set to the channel.
            val set = RawConstraintSet(scope.containerObject.clone())
            // If only one of the two states is null, this falls to the seeding branch and both are
            // overwritten.
            if (start.value != null && end.value != null) {
                // trySend does not suspend; if the channel cannot take the set, the result is
                // ignored and the set is not delivered.
                channel.trySend(set)
            } else {
                start.value = set
                // end receives the same instance as start, so both states hold one identical set
                // after seeding.
                end.value = start.value
            }
        }
    }
}
