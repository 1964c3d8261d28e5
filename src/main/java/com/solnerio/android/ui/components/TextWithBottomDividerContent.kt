/*
 * Composable content for a ConstraintLayout that lays out a string resource above a divider of
 * matching width and publishes each resulting constraint set. Each composition writes
 * contentTracker for the measure pass and records Content as the composition source if none was
 * set. It then rebuilds the two references in the shared scope. After the composition is applied,
 * it turns the scope's container into a RawConstraintSet. The start and end states and the channel
 * are the outputs: the first set seeds both states, and later sets go to whatever receives from
 * the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class TextWithBottomDividerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val text: Int,
    private val textColor: Color,
    private val textStyle: TextStyle,
    private val dividerHeight: Dp,
    private val dividerColor: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit

        // Only an Unknown source is overwritten, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            reset()
            val (textKey, dividerKey) = createRefs()
            val bottomBarText = stringResource(text)
            Text(
                bottomBarText,
                Modifier.constrainAs(textKey) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                color = textColor,
                style = textStyle,
            )
            HorizontalDivider(
                modifier = Modifier.constrainAs(dividerKey) {
                    start.linkTo(textKey.start)
                    end.linkTo(textKey.end)
                    top.linkTo(textKey.bottom)
                    width = Dimension.fillToConstraints
                },
                dividerHeight,
                dividerColor
            )
        }

        // The first pass seeds both states; later passes hand the new set to the channel.
        SideEffect {
            val rawSet = RawConstraintSet(scope.containerObject.clone())
            // Seeding happens whenever either state is null, and both states then hold the same
            // instance, so start and end begin as one set.
            if (start.value == null || end.value == null) {
                start.value = rawSet
                end.value = start.value
            } else {
                // trySend does not suspend; if the channel cannot take the set right now, the set
                // is not delivered and the result is ignored.
                channel.trySend(rawSet)
            }
        }
    }
}
