/*
 * Builds the price-range filter inside a ConstraintLayout scope: a minimum and a maximum price
 * label, a range slider between them and a full-width "show results" button, each placed with
 * constrainAs. Before emitting children it writes contentTracker, marks the composition source as
 * Content if it is still Unknown, and resets the scope so the refs and constraints are rebuilt.
 * After composition, a SideEffect snapshots the scope's container as a RawConstraintSet. The first
 * snapshot seeds both the start and end states, and later snapshots go to the channel. The slider
 * only reports changes through onPriceChanged, so the caller owns the selected range.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel
import kotlin.ranges.ClosedFloatingPointRange

@Composable
internal fun PriceSelectorConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startConstraintSet: MutableState<RawConstraintSet?>,
    endConstraintSet: MutableState<RawConstraintSet?>,
    range: ClosedFloatingPointRange<Float>,
    onPriceChanged: (ClosedFloatingPointRange<Float>) -> Unit,
    fixedPriceRange: ClosedFloatingPointRange<Float>,
    onBtnShowResultClicked: () -> Unit
) {
    // Assigned on every composition of this content, so the write happens whenever these children
    // are rebuilt.
    contentTracker.value = Unit
    compositionSource.let {
        // Only an Unknown source is switched to Content; any other value already recorded is left
        // unchanged.
        if (it.value == CompositionSource.Unknown) {
            it.value = CompositionSource.Content
        }
    }
    // Clears the previous pass's refs and constraints so the createRefs call below starts from an
    // empty scope.
    scope.reset()
    with(scope) {
        // The four refs are destructured in creation order: min label, max label, slider, button.
        val (labelMinPrice, labelMaxPrice, slider, btnShowResult) = scope.createRefs()
        // The value is truncated by toInt, so a start of 149.9f is shown as 149.
        var minPrice = stringResource(
            R.string.min_price_dynamic,
            range.start.toInt()
        )

        Text(
            text =  minPrice,
            style = MaterialTheme.typography.labelSmall.copy(color = Color.White),
            modifier = Modifier
                .constrainAs(labelMinPrice) {
                    start.linkTo(parent.start)
                    // 8.dp * 2 gives a 16dp gap above the min label.
                    top.linkTo(parent.top,8.dp*2)
                }
                .clip(RoundedCornerShape(MaterialTheme.space.space10))
                .background(MaterialTheme.colorScheme.primary)
                .padding(
                    horizontal = MaterialTheme.space.space8,
                    vertical = MaterialTheme.space.space3
                ),
        )
        var maxPrice = stringResource(
            R.string.max_price_dynamic,
            range.endInclusive.toInt()
        )
        Text(
            text =  maxPrice,
            style = MaterialTheme.typography.labelSmall.copy(color = Color.White),
            modifier = Modifier
                .constrainAs(labelMaxPrice) {
                    // Linking both top and bottom to the min label centres this label vertically
                    // on it, while its end is pinned to the parent.
                    top.linkTo(labelMinPrice.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(labelMinPrice.bottom)
                }
                .clip(RoundedCornerShape(MaterialTheme.space.space10))
                .background(MaterialTheme.colorScheme.primary)
                .padding(
                    horizontal = MaterialTheme.space.space8,
                    vertical = MaterialTheme.space.space3
                ),
        )
        // The thumbs follow value only, so they move only when the caller passes the updated range
        // back in.
        RangeSlider(
            value = range,
            onValueChange = onPriceChanged,
            modifier = Modifier
                .constrainAs(slider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(labelMinPrice.bottom, 8.dp * 2)
                    // With start and end linked to the parent, the slider stretches across the
                    // full width, while its height stays fixed at 6dp.
                    width = Dimension.fillToConstraints
                    height = Dimension.value(6.dp)
                },
            valueRange = fixedPriceRange,
            steps = 0,
            colors = SliderDefaults.colors(
                inactiveTrackColor = MaterialTheme.colorScheme.outline,
                inactiveTickColor = Color.White,
                activeTickColor = Color.White
            )
        )

        SimpleButtonWithBorder(
            modifier = Modifier
                .constrainAs(btnShowResult) {
                    start.linkTo(parent.start)
                    // 70.dp * 2 puts the button 140dp below the slider.
                    top.linkTo(slider.bottom, 70.dp * 2)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            caption = R.string.show_results,
            onClick = onBtnShowResultClicked
        )
    }
    // Runs after each composition of this content is applied, so the snapshot reflects the
    // constraints just declared above.
    SideEffect {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both get the same snapshot; for example, on first composition
        // start and end are identical.
        if (startConstraintSet.value == null || endConstraintSet.value == null) {
            startConstraintSet.value = rawConstraintSet
            endConstraintSet.value = startConstraintSet.value
        } else {
            // trySend does not suspend, and its result is ignored, so a snapshot that cannot be
            // delivered is dropped.
            channel.trySend(rawConstraintSet)
        }
    }
}
