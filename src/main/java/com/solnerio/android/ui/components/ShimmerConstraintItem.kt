/*
 * Lays out a placeholder row for a lazy list: four fixed-width shimmer bars across one line and a
 * thin shimmer line along the bottom. A ConstraintLayout links the four bars into a horizontal
 * chain running from the parent's start to its end. It centres each bar vertically with equal top
 * and bottom margins, so the row's height comes from the tallest bar plus those margins.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.ui.theme.space

object ShimmerConstraintItem {
    @Composable
    fun LazyItemScope.invoke() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
        ) {
            // Gives one reference per Box below, each bound by the constrainAs call of the
            // matching Box so that the other bars can link to it.
            val (leftTitle, rightTitle, leftValue, rightValue, bottomDivider) = createRefs()
            // This one value sets the divider's thickness and also its start and end margins.
            val divider = MaterialTheme.space.space1
            // constrainAs blocks are not composable, so theme values are read here
            val verticalMargin = MaterialTheme.space.space15

            // left title shimmer
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space214)
                    .height(MaterialTheme.space.space21)
                    .shimmerEffect()
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .constrainAs(leftTitle) {
                        start.linkTo(parent.start)
                        // Linking both top and bottom to the parent with equal margins centres the
                        // bar. Because the layout wraps its content, the space21-high titles plus
                        // two margins set the row height.
                        top.linkTo(parent.top, margin = verticalMargin)
                        bottom.linkTo(parent.bottom, margin = verticalMargin)
                        // This link, together with rightTitle's start link back to this end, joins
                        // the bars into one chain. By default the chain spreads the leftover width
                        // among the spaces around the bars.
                        end.linkTo(rightTitle.start)
                    },
            )
            // right title shimmer
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space64)
                    .height(MaterialTheme.space.space21)
                    .shimmerEffect()
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .constrainAs(rightTitle) {
                        start.linkTo(leftTitle.end)
                        top.linkTo(parent.top, margin = verticalMargin)
                        bottom.linkTo(parent.bottom, margin = verticalMargin)
                        // Middle bars link to both the previous and the next bar, so changing one
                        // reference means updating its neighbours' links as well.
                        end.linkTo(leftValue.start)
                    },
            )
            // left value shimmer
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space72)
                    .height(MaterialTheme.space.space9)
                    .shimmerEffect()
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .constrainAs(leftValue) {
                        start.linkTo(rightTitle.end)
                        top.linkTo(parent.top, margin = verticalMargin)
                        bottom.linkTo(parent.bottom, margin = verticalMargin)
                        end.linkTo(rightValue.start)
                    },
            )
            // right value shimmer
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space30)
                    .height(MaterialTheme.space.space9)
                    .shimmerEffect()
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .constrainAs(rightValue) {
                        start.linkTo(leftValue.end)
                        top.linkTo(parent.top, margin = verticalMargin)
                        bottom.linkTo(parent.bottom, margin = verticalMargin)
                        // Only the last bar ends on the parent, which closes the chain on the
                        // right.
                        end.linkTo(parent.end)
                    },
            )
            // bottom divider shimmer
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.fullWidth)
                    .height(divider)
                    .shimmerEffect()
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .constrainAs(bottomDivider) {
                        // With no top link, the divider rests on the parent's bottom edge inside
                        // the lower vertical margin, below the bars, inset by the divider size on
                        // each side.
                        start.linkTo(parent.start, margin = divider)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, margin = divider)
                    },
            )
        }
    }
}
