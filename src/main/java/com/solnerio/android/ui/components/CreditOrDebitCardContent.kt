/*
 * Lays out a card summary inside a ConstraintLayout scope: issuer image at top-left, card number
 * beside it, a clickable expand or collapse icon at the right edge, and the bank name below the
 * number. On each composition it marks the tracker, sets the source to content, and rebuilds the
 * scope's constraints. A SideEffect then snapshots those constraints through ConstraintSetUpdater.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import kotlinx.coroutines.channels.Channel

@Composable
internal fun CreditOrDebitCardContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    cardIssuerImage: Int,
    cardNo: Int,
    showMoreOrLessIcon: ImageVector,
    onShowMoreLessClicked: () -> Unit,
    bankName: String
) {
    // The value is always Unit, so only the write itself on each composition matters.
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; any other value already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // Clears the previous pass's constraints before the refs are created again, so the later
        // snapshot holds only the constraints built here.
        reset()
        val (cardIssuerImageRef, cardNoRef, showMoreOrLessIconRef, bankNameRef) = createRefs()

        Image(
            painter = painterResource(id = cardIssuerImage),
            contentDescription = "card issuer image",
            modifier = Modifier
                .constrainAs(cardIssuerImageRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Fixed size: 48dp minus 7dp gives 41dp wide, and 23dp minus 7dp gives 16dp
                    // high.
                    width = Dimension.value(48.dp - 7.dp)
                    height = Dimension.value(23.dp - 7.dp)
                }
                .background(Color.White)
        )

        Text(
            text = stringResource(id = R.string.credit_card_no, cardNo),
            modifier = Modifier.constrainAs(cardNoRef) {
                // Placed 8dp right of the image and centred vertically on it, because both top and
                // bottom are linked.
                start.linkTo(cardIssuerImageRef.end, 8.dp)
                top.linkTo(cardIssuerImageRef.top)
                bottom.linkTo(cardIssuerImageRef.bottom)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        Icon(
            imageVector = showMoreOrLessIcon,
            contentDescription = "show less or more icon",
            modifier = Modifier
                .constrainAs(showMoreOrLessIconRef) {
                    // Pinned to the parent's end and centred vertically on the card number line.
                    top.linkTo(cardNoRef.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(cardNoRef.bottom)
                }
                .clickable(onClick = onShowMoreLessClicked),
            tint = MaterialTheme.colorScheme.onSurface
        )

        Text(
            text = bankName,
            modifier = Modifier.constrainAs(bankNameRef) {
                // Aligned to the card number's start rather than the parent's, so it lines up past
                // the image.
                start.linkTo(cardNoRef.start)
                top.linkTo(cardNoRef.bottom)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        SideEffect(
            remember(scope, channel) {
                ConstraintSetUpdater(
                    scope = scope,
                    start = startState,
                    end = endState,
                    channel = channel
                )
            }
        )
    }
}
