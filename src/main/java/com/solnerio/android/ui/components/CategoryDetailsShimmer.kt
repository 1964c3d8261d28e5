/*
 * Lays out eight shimmer placeholder boxes in a ConstraintLayout as one vertical column, for use
 * inside a ColumnScope. Each box's top is linked to the bottom of the box above it, so moving or
 * removing a box means relinking the one that follows. Every box keeps 16dp margins from both
 * parent edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Suppress("ktlint:standard:property-naming")
internal val CategoryDetailsShimmer: @Composable ColumnScope.() -> Unit = {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // createRefs supplies one reference per name here, and each reference is bound by exactly
        // one constrainAs call below.
        val (categoryTitleRef,
            categoryValueRef,
            sdvRef,
            priceTtlRef,
            priceRef,
            additionalTtlRef,
            additionalRef,
            actionRef) = createRefs()
        // Only this first box anchors to the parent top, with a 16dp gap, and every later box
        // hangs off this chain.
        Box(modifier = Modifier
            .constrainAs(categoryTitleRef) {
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect())

        // This box is declared second, but its links alone set its position: it sits directly
        // under the title with no gap, above the categoryValue box declared next.
        Box(modifier = Modifier
            .constrainAs(priceTtlRef) {
                top.linkTo(categoryTitleRef.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect())

        // The categoryValue and action boxes use the small shape, and all the other boxes use
        // extraSmall.
        Box(modifier = Modifier
            .constrainAs(categoryValueRef) {
                top.linkTo(priceTtlRef.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect())

        Box(modifier = Modifier
            .constrainAs(sdvRef) {
                top.linkTo(categoryValueRef.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect())

        // The price, additionalTtl, additional and action boxes stack with no margin between them,
        // unlike the 16dp gaps above the categoryValue and sdv boxes.
        Box(modifier = Modifier
            .constrainAs(priceRef) {
                top.linkTo(sdvRef.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect())

        Box(modifier = Modifier
            .constrainAs(additionalTtlRef) {
                top.linkTo(priceRef.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect())

        Box(modifier = Modifier
            .constrainAs(additionalRef) {
                top.linkTo(additionalTtlRef.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect())

        // This is the last link in the chain, and nothing is constrained to its bottom.
        Box(modifier = Modifier
            .constrainAs(actionRef) {
                top.linkTo(additionalRef.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
            .clip(MaterialTheme.shapes.small)
            .shimmerEffect())
    }
}
