/*
 * Lays out a one-row error with ConstraintLayout: the icon is pinned to the start, the retry
 * button to the end, and the message stretches between them. Icon and button are each centred on
 * the row's height, and the message is centred on the icon, so all three share one vertical axis.
 */
package com.solnerio.android.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * One-row error: an error icon at the start, the message in the middle and a retry button at the
 * end. A null message shows the generic something-went-wrong text.
 */
@Composable
fun ShowHorizontalError(
    modifier: Modifier = Modifier,
    message: String? = null,
    onRetry: () -> Unit
) {
    ConstraintLayout(modifier) {
        val (errorIcon, errorText, retryBtn) = createRefs()
        val iconSize = MaterialTheme.space.space24
        val gap = MaterialTheme.space.space16
        Icon(
            imageVector = Icons.Outlined.ErrorOutline,
            contentDescription = "error icon",
            modifier = Modifier.constrainAs(errorIcon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.value(iconSize)
                height = Dimension.value(iconSize)
            },
            tint = MaterialTheme.colorScheme.error
        )
        // The message is capped at two lines with an ellipsis, so a long message cannot make the
        // row taller than two lines of text.
        Text(
            text = message ?: stringResource(R.string.something_went_wrong),
            modifier = Modifier.constrainAs(errorText) {
                // The margins leave a gap on each side, and fillToConstraints gives the message
                // exactly the width left over. For example, a 300dp row with a 20dp icon, 10dp
                // gaps and a 70dp button leaves 300 − 20 − 10 − 10 − 70 = 190dp.
                start.linkTo(errorIcon.end, margin = gap)
                top.linkTo(errorIcon.top)
                bottom.linkTo(errorIcon.bottom)
                end.linkTo(retryBtn.start, margin = gap)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The button has no width constraint, so it wraps its caption, and the message loses
        // whatever width the caption needs.
        TextButton(
            onClick = onRetry,
            modifier = Modifier.constrainAs(retryBtn) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        ) {
            Text(
                text = stringResource(R.string.retry),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
