/*
 * Composable content of a ConstraintLayout that draws a loading placeholder of a list card: a
 * round image, a small square, three bars and a divider, tied together by constraint blocks from
 * this package. Each composition clears the scope, creates fresh references and attaches one
 * constraint block per child. It then hands a snapshot of the scope's constraints to
 * DeskOfferSetAction through a SideEffect. The start and end states and the channel are shared
 * with that action, which fills the states on the first pass and sends later snapshots to the
 * channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DesignationCardShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is moved to Content; any other value that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears references and constraints from the previous pass so the refs created below
            // start from an empty scope.
            reset()
            val (
                imageRef,
                textNameRef,
                checkboxRef,
                textPhoneRef,
                textDesignationRef,
                dividerRef
            ) = createRefs()
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .constrainAs(imageRef, remember(textNameRef, textPhoneRef) {
                        DesignationCardNameConstraints(
                            textName = textNameRef,
                            textPhone = textPhoneRef
                        )
                    })
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(textNameRef, remember(imageRef) {
                        DesignationCardFirstCharConstraints(
                            nameFirstChar = imageRef
                        )
                    })
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(checkboxRef, remember {
                        // This constraint block is an object that holds no references, so a plain
                        // remember with no keys is enough.
                        DesignationCardAvatarConstraints
                    })
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(textDesignationRef, remember(textNameRef) {
                        DesignationCardTitleConstraints(
                            textName = textNameRef
                        )
                    })
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(textPhoneRef, remember(textDesignationRef) {
                        DesignationCardSubtitleConstraints(
                            textDesignation = textDesignationRef
                        )
                    })
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(dividerRef, remember(textPhoneRef) {
                        DesignationCardDividerConstraints(
                            textPhone = textPhoneRef
                        )
                    }),
                color = MaterialTheme.colorScheme.outline
            )
            // Keyed only on scope and channel, so the start and end states captured at the first
            // remember are not rekeyed.
            val setAction = remember(scope, channel) {
                DeskOfferSetAction(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
            // SideEffect runs after each successful composition, so the snapshot includes every
            // constraint attached above.
            SideEffect(
                effect = setAction
            )
        }
    }
}
