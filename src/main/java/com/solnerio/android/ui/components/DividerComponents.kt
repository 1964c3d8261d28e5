/*
 * Draws a horizontal separator with a short caption between two lines. A ConstraintLayout keeps
 * the caption at its natural width and stretches each line to fill the space on its side.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R

/**
 * middleCaption must be a string resource id. The caption text always uses the outline color;
 * dividerColor tints only the two lines.
 */
@Composable
fun OrDivider(
    modifier: Modifier = Modifier,
    @StringRes middleCaption: Int = R.string.or_capital,
    dividerColor: Color = MaterialTheme.colorScheme.outline,
) {
    ConstraintLayout(modifier = modifier) {
        val (startDivider, middleText, endDivider) = createRefs()

        HorizontalDivider(
            modifier = Modifier.constrainAs(startDivider) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(middleText.start, 6.dp)
                // fillToConstraints makes the line span from the parent start to the caption
                // start, less the 6.dp gap set just above.
                width = Dimension.fillToConstraints
            },
            color = dividerColor
        )
        Text(
            text = stringResource(middleCaption),
            modifier = Modifier.constrainAs(middleText) {
                start.linkTo(startDivider.end)
                end.linkTo(endDivider.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // The caption links to both dividers, which keeps it between them. Its top and
                // bottom links to the parent center it vertically, like the lines.
                width = Dimension.wrapContent
            },
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
        HorizontalDivider(
            modifier = Modifier.constrainAs(endDivider) {
                // This 6.dp margin mirrors the start divider's gap on the caption's other side.
                start.linkTo(middleText.end, 6.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = dividerColor
        )
    }
}
