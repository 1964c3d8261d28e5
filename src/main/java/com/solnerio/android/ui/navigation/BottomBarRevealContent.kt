/*
 * Draws the bottom-bar coach-mark pointer, a dashed cubic curve with an arrowhead. The curve runs
 * from the counter position held in the view model down to the slot of the selected bottom item.
 * The pointer is passed as a modifier to ShowHomeReveal, along with that item's index, title and
 * tooltip text. The selected RevealKeys value drives every derived value, and when it changes the
 * arrow's end glides to the new slot over 500 ms.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowHomeReveal
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.RevealKeys
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

@Composable
internal fun BottomBarRevealContent(
    density: Density,
    viewModel: AppNavigationViewModel
) {
    // Pixel distance below countOffset where the curve starts, taken from the space25 spacing
    // token at the current density.
    val countWidthPx = density.run { MaterialTheme.space.space25.toPx() }

    // Centre of the selected slot in fifths of the width: on a 1000 px wide area, Account at 4.5
    // ends at 1000 / 5 * 4.5 = 900 px.
    val targetOffsetX = when (viewModel.selectedRevealKey.value) {
        RevealKeys.Home -> 0.5f
        RevealKeys.Explore -> 1.5f
        RevealKeys.Bookings -> 2.5f
        RevealKeys.Membership -> 3.5f
        RevealKeys.Account -> 4.5f
    }

    // Remembered once and seeded with the first target, so the arrow starts in place instead of
    // sliding in from zero.
    val animatedOffsetX = remember { Animatable(targetOffsetX) }
    // Keyed on the target, so each selection change cancels any running animation and eases from
    // the current value to the new slot.
    LaunchedEffect(targetOffsetX) {
        animatedOffsetX.animateTo(
            targetOffsetX,
            animationSpec = tween(500, easing = LinearOutSlowInEasing)
        )
    }

    val selectedColor = Color.White
    val screenWidth = 1f

    // Because countOffset and the animated value are read in the draw phase, each animation frame
    // triggers a redraw rather than a recomposition.
    val animatedDashedLine = Modifier
        .fillMaxSize()
        .background(Color.Transparent)
        .drawBehind {
            val startX = viewModel.countOffset.value.x
            val startY = viewModel.countOffset.value.y

            // Both control points sit this far from their ends, so the curve leaves the start and
            // reaches the bottom edge vertically.
            val curveHeight = 270f

            val controlOffset = curveHeight

            val path = Path().apply {
                moveTo(startX, startY + countWidthPx)
                // The first control point lies straight below the start and the second straight
                // above the end, which sits on the bottom edge under the selected slot.
                cubicTo(
                    startX, startY + countWidthPx + controlOffset,
                    size.width / 5 * animatedOffsetX.value,
                    size.height - controlOffset,
                    size.width / 5 * animatedOffsetX.value,
                    size.height
                )
            }

            // Stroked 4 px wide, with alternating 15 px dashes and 15 px gaps.
            drawPath(
                path,
                selectedColor,
                style = Stroke(
                    width = 4f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(15f, 15f))
                )
            )


            // Calculate the direction of the last segment of the curve for the arrowhead
            val endX = size.width / 5 * animatedOffsetX.value
            val endY = size.height
            // The tail sits 1 px left of the end and 27 px above it, so the direction is nearly
            // straight down: atan2(27, 1) is about 87.9 degrees.
            val arrowTailX = endX - screenWidth
            val arrowTailY = endY - curveHeight / 10

            // Calculate the angle for the arrowhead based on the curve's end segment
            val arrowAngle = atan2((endY - arrowTailY).toDouble(), (endX - arrowTailX).toDouble()).toFloat()

            val arrowLength = 30f
            val arrowHeadAngle = Math.toRadians(45.0).toFloat()
            // The barbs lie 45 degrees either side of that direction, at about 42.9 and 132.9
            // degrees.
            val arrowAngleLeft = arrowAngle - arrowHeadAngle
            val arrowAngleRight = arrowAngle + arrowHeadAngle

            // Each barb runs 30 px back from the tip along its angle. This one starts about 22 px
            // left and 20 px above the end, and the next mirrors it to the right, forming a
            // downward V.
            drawLine(
                color = selectedColor,
                start = Offset(
                    x = endX - arrowLength * cos(arrowAngleLeft),
                    y = endY - arrowLength * sin(arrowAngleLeft)
                ),
                end = Offset(endX, endY),
                strokeWidth = 4f
            )
            drawLine(
                color = selectedColor,
                start = Offset(
                    x = endX - arrowLength * cos(arrowAngleRight),
                    y = endY - arrowLength * sin(arrowAngleRight)
                ),
                end = Offset(endX, endY),
                strokeWidth = 4f
            )
        }
    // These mappings have no else branch, so each must list every RevealKeys value, and adding a
    // key means extending all four. The zero-based index is the slot offset minus 0.5.
    val selectedIndex = when (viewModel.selectedRevealKey.value) {
        RevealKeys.Home -> 0
        RevealKeys.Explore -> 1
        RevealKeys.Bookings -> 2
        RevealKeys.Membership -> 3
        RevealKeys.Account -> 4
    }
    // String resource ids for the selected section's title and for its tooltip description.
    val home = when (viewModel.selectedRevealKey.value) {
        RevealKeys.Home -> R.string.home_section
        RevealKeys.Explore -> R.string.explore_section
        RevealKeys.Bookings -> R.string.bookings_section
        RevealKeys.Membership -> R.string.membership_section
        RevealKeys.Account -> R.string.account_section
    }
    val homeTooltipDescription = when (viewModel.selectedRevealKey.value) {
        RevealKeys.Home -> R.string.home_tooltip_description
        RevealKeys.Explore -> R.string.explore_tooltip_description
        RevealKeys.Bookings -> R.string.bookings_tooltip_description
        RevealKeys.Membership -> R.string.membership_tooltip_description
        RevealKeys.Account -> R.string.account_tooltip_description
    }

    // Writing coach marks and stepping backward or forward are delegated to the view model's own
    // functions.
    ShowHomeReveal(
        viewModel = viewModel,
        modifier = animatedDashedLine,
        selectedBottomItem = selectedIndex,
        home = home,
        homeTooltipDescription = homeTooltipDescription,
        writeCoachMarks = viewModel::writeCoachMarks,
        onBackwardClicked = viewModel::onBackwardClicked,
        onForwardClicked = viewModel::onForwardClicked,
    )
}

/**
 * The coach-mark tooltip's content for the bottom bar.
 */
internal fun tooltipText(density: Density, viewModel: AppNavigationViewModel): @Composable () -> Unit = {
    BottomBarRevealContent(density, viewModel)
}
