/*
 * Builds a loading-placeholder card inside a ConstraintLayout, where every visible piece is an
 * empty Box or a divider whose position and size come only from constraints. Each Box is clipped
 * to a theme shape and given the shimmerEffect modifier. On each call, the class marks the shared
 * tracker, resets the scope, rebuilds eighteen references and their constraints, and then compares
 * the scope's helper hash with the value read before the reset. Placement chains from the top
 * down: banner, header line, square image, text bars beside the image, then a price row and cart
 * area under it.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * Keeps one ConstraintLayoutScope given from outside, so the same scope is reset and refilled on
 * every composition instead of being created anew.
 */
private class ShimmerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {
    /**
     * Must run inside composition, because it emits children, reads MaterialTheme and may register
     * a SideEffect.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker marks the layout content as changed for the measure pass
        contentTracker.value = Unit
        // Read before reset so the previous pass's value is still available for the comparison at
        // the end.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the last pass recorded, so createRefs below hands out references for this
        // pass only and no earlier constraints linger.
        scope.reset()
        with(scope) {
            // One destructured createRefs supplies at most sixteen references, so the eighteen
            // used here are split across two calls.
            val (
                time, menu, description, username, shine, icon, secondaryName, price, discount, discountPrice,
            ) = createRefs()
            val (
                grid, priceTo, dot, text, cartBtn, cartIcon, cartText, divider,
            ) = createRefs()
            // Full-width banner, 10dp in from both sides and the top and 40dp tall, so its bottom
            // sits 50dp below the parent top. Clipping before shimmerEffect confines whatever that
            // modifier draws to the extraSmall shape.
            Box(
                modifier = Modifier
                    .constrainAs(shine, constrainBlock = {
                        width = Dimension.fillToConstraints
                        height = Dimension.value(40.dp)
                        start.linkTo(parent.start, margin = 10.dp)
                        end.linkTo(parent.end, margin = 10.dp)
                        top.linkTo(parent.top, margin = 10.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Pinned 10dp from the right and constrained between the banner's bottom and the
            // parent's bottom, so with the default bias it is centred in that whole span rather
            // than placed just under the banner.
            Box(
                modifier = Modifier
                    .constrainAs(time, constrainBlock = {
                        width = Dimension.value(100.dp)
                        height = Dimension.value(12.dp)
                        end.linkTo(parent.end, margin = 10.dp)
                        top.linkTo(shine.bottom)
                        bottom.linkTo(parent.bottom)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Sits directly left of time and is centred on it vertically; no width or height is
            // set here.
            Box(
                modifier = Modifier
                    .constrainAs(menu, constrainBlock = {
                        end.linkTo(time.start)
                        top.linkTo(time.top)
                        bottom.linkTo(time.bottom)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Starts 10dp inside the banner's start, which puts it 20dp from the parent edge, and
            // 10dp below the banner, so its top is at 60dp.
            Box(
                modifier = Modifier
                    .constrainAs(username, constrainBlock = {
                        start.linkTo(shine.start, margin = 10.dp)
                        top.linkTo(shine.bottom, margin = 10.dp)
                        width = Dimension.value(130.dp)
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // 80dp square under the header line, with its top at 60 + 16 + 5 = 81dp and its bottom
            // at 161dp, spanning 20dp to 100dp horizontally; several later boxes hang off its
            // edges.
            Box(
                modifier = Modifier
                    .constrainAs(icon, constrainBlock = {
                        start.linkTo(username.start)
                        top.linkTo(username.bottom, margin = 5.dp)
                        height = Dimension.value(80.dp)
                        width = Dimension.value(80.dp)
                    })
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )
            // Fills from 10dp past the image's right edge to 10dp before the parent end,
            // top-aligned with the image; on a 360dp-wide parent that is 110dp to 350dp, a 240dp
            // bar.
            Box(
                modifier = Modifier
                    .constrainAs(description, constrainBlock = {
                        start.linkTo(icon.end, margin = 10.dp)
                        end.linkTo(parent.end, margin = 10.dp)
                        top.linkTo(icon.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Reuses description's start and end, so it always has the same width, one row 10dp
            // lower.
            Box(
                modifier = Modifier
                    .constrainAs(secondaryName, constrainBlock = {
                        start.linkTo(description.start)
                        end.linkTo(description.end)
                        top.linkTo(description.bottom, margin = 10.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(price, constrainBlock = {
                        start.linkTo(secondaryName.start)
                        end.linkTo(secondaryName.end)
                        top.linkTo(secondaryName.bottom, margin = 10.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Shares price's row but is only 70dp wide and right-aligned to secondaryName's end,
            // so it is drawn over the right end of the price bar.
            Box(
                modifier = Modifier
                    .constrainAs(discount, constrainBlock = {
                        end.linkTo(secondaryName.end)
                        top.linkTo(secondaryName.bottom, margin = 10.dp)
                        width = Dimension.value(70.dp)
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Fills between discount's edges, so it is also 70dp wide, one row below discount.
            Box(
                modifier = Modifier
                    .constrainAs(discountPrice, constrainBlock = {
                        start.linkTo(discount.start)
                        end.linkTo(discount.end)
                        top.linkTo(discount.bottom, margin = 10.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Spans the image's own edges, so it is 80dp wide, with its top 10dp under the image
            // at 171dp; this row anchors the price-and-cart line.
            Box(
                modifier = Modifier
                    .constrainAs(grid, constrainBlock = {
                        start.linkTo(icon.start)
                        end.linkTo(icon.end)
                        top.linkTo(icon.bottom, margin = 10.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Starts exactly at grid's end, 100dp from the parent start with no gap, and is
            // centred on grid vertically.
            Box(
                modifier = Modifier
                    .constrainAs(priceTo, constrainBlock = {
                        start.linkTo(grid.end)
                        top.linkTo(grid.top)
                        bottom.linkTo(grid.bottom)
                        width = Dimension.value(70.dp)
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Begins 15dp after priceTo, at 100 + 70 + 15 = 185dp, and is a 5dp square centred on
            // grid's row.
            Box(
                modifier = Modifier
                    .constrainAs(dot, constrainBlock = {
                        start.linkTo(priceTo.end, margin = 15.dp)
                        top.linkTo(grid.top)
                        bottom.linkTo(grid.bottom)
                        width = Dimension.value(5.dp)
                        height = Dimension.value(5.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Starts 15dp after the dot, at 185 + 5 + 15 = 205dp, and is centred on the dot, which
            // keeps it level with grid.
            Box(
                modifier = Modifier
                    .constrainAs(text, constrainBlock = {
                        start.linkTo(dot.end, margin = 15.dp)
                        top.linkTo(dot.top)
                        bottom.linkTo(dot.bottom)
                        width = Dimension.value(170.dp)
                        height = Dimension.value(16.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Stretches from 10dp past text's end (205 + 170 + 10 = 385dp) to 10dp before the
            // parent end, so its width is the parent width minus 395dp; it is 50dp tall and
            // centred on the dot.
            Box(
                modifier = Modifier
                    .constrainAs(cartBtn, constrainBlock = {
                        start.linkTo(text.end, margin = 10.dp)
                        end.linkTo(parent.end, margin = 10.dp)
                        top.linkTo(dot.top)
                        bottom.linkTo(dot.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(50.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Sits 10dp inside cartBtn's start and is centred in it vertically, a 30dp square
            // inside the 50dp-tall button.
            Box(
                modifier = Modifier
                    .constrainAs(cartIcon, constrainBlock = {
                        start.linkTo(cartBtn.start, margin = 10.dp)
                        top.linkTo(cartBtn.top)
                        bottom.linkTo(cartBtn.bottom)
                        width = Dimension.value(30.dp)
                        height = Dimension.value(30.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Runs from priceTo's start to 10dp before the parent end, 10dp below priceTo.
            Box(
                modifier = Modifier
                    .constrainAs(cartText, constrainBlock = {
                        start.linkTo(priceTo.start)
                        end.linkTo(parent.end, margin = 10.dp)
                        top.linkTo(priceTo.bottom, margin = 10.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(30.dp)
                    })
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Has the same horizontal span as cartText and sits flush under it; with no height
            // set, the divider keeps its own thickness and uses the theme outline colour.
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(divider, constrainBlock = {
                        start.linkTo(cartText.start)
                        end.linkTo(cartText.end)
                        top.linkTo(cartText.bottom)
                        width = Dimension.fillToConstraints
                    }),
                color = MaterialTheme.colorScheme.outline
            )
        }
        // Differs only when the helper state recorded in this pass is not what the previous pass
        // left.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after this composition is applied rather than during
            // it; when the hashes match, nothing is scheduled.
            SideEffect(onHelpersChanged)
        }
    }
}
