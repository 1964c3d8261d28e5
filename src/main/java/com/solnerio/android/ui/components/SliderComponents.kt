/*
 * Draws two kinds of page position indicators and wraps a horizontal pager of full-width slides.
 * The indicators take count and selectedIndex from the caller and read no pager state themselves,
 * so the caller must pass in the current page, for example from the same PagerState given to
 * HorizontalSlider. HorizontalSlider passes each page index and the whole list to its content
 * lambda, so looking up the item is left to the caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

/**
 * Renders count items: plain dots before and after the selection and a pill label at
 * selectedIndex. With count 0 nothing is drawn, and a selectedIndex outside 0 until count leaves
 * only dots and no label.
 */
@Composable
fun DotsIndicator(
    modifier: Modifier,
    count: Int,
    selectedIndex: Int,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4),
    ) {
        repeat(count) { index ->
            when {
                // Dots before the selection grow with their index and so get larger toward it.
                // With count 5 and selectedIndex 2, index 0 is 5dp and index 1 is 6dp. After the
                // label, index 3 is 6dp and index 4 is 5dp.
                index < selectedIndex -> {
                    Box(
                        modifier = Modifier
                            .size((5 + index).dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.onSurface),
                    )
                }

                index == selectedIndex -> {
                    // The label shows the one-based position, for example "3/5" for selectedIndex
                    // 2. The padding spaces widen the colored background, and
                    // RoundedCornerShape(50) rounds the ends fully into a pill.
                    Text(
                        text = "  ${selectedIndex + 1}/$count  ",
                        fontSize = MaterialTheme.font.font8,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.background(
                            MaterialTheme.colorScheme.primary,
                            RoundedCornerShape(50),
                        ),
                        color = Color.White,
                        lineHeight = MaterialTheme.font.font16,
                        textAlign = TextAlign.Center,
                    )
                }

                else -> {
                    // Dots after the selected one shrink towards the end
                    Box(
                        modifier = Modifier
                            .size((5 + (count - (index + 1))).dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.onSurface),
                    )
                }
            }
        }
    }
}

@Composable
fun SpaceCardIndicator(
    modifier: Modifier,
    count: Int,
    selectedIndex: Int,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4),
    ) {
        repeat(count) { index ->
            if (index == selectedIndex) {
                // The selected circle is larger (space10 against space8) and filled with the
                // primary color, while the others are 70 percent opaque white.
                Card(
                    modifier = Modifier.size(MaterialTheme.space.space10),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
                ) {}
            } else {
                Card(
                    modifier = Modifier.size(MaterialTheme.space.space8),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.7f)),
                ) {}
            }
        }
    }
}

/**
 * The page count comes from sliderState, not from sliderList, so the two must match for content to
 * index the list by page without going out of range.
 */
@Composable
fun <T> HorizontalSlider(
    modifier: Modifier = Modifier,
    sliderState: PagerState,
    sliderList: List<T>,
    content: @Composable (page: Int, sliderList: List<T>) -> Unit,
) {
    // Fling and nested scroll are both built from sliderState, so snapping and scroll hand-off
    // follow this pager. PageSize.Fill makes each page as wide as the pager.
    HorizontalPager(
        state = sliderState,
        modifier = modifier,
        pageSize = PageSize.Fill,
        pageSpacing = MaterialTheme.space.default,
        flingBehavior = PagerDefaults.flingBehavior(state = sliderState),
        userScrollEnabled = true,
        pageNestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
            sliderState, Orientation.Horizontal
        ),
    ) { page ->
        content(page, sliderList)
    }
}
