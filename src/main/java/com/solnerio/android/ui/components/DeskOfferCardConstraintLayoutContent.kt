/*
 * Builds the body of a desk offer card as a composable function object that a constraint layout
 * runs as its content. Each call updates the shared tracker and composition source, then resets
 * the layout scope. It then creates nine references and places an icon, an optional seater badge,
 * a title, a description, price rows, an availability note and an action button, each chained to
 * an earlier reference. After composition, a remembered ConstraintSetUpdater built from the scope,
 * the start and end set states and the channel runs as a side effect.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.coroutines.channels.Channel

/**
 * The constructor gets the states, scope and channel it shares with the enclosing layout, plus the
 * pass data and the click callback the card displays.
 */
internal class DeskOfferCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val pass: Pass,
    private val isRtiSpace: Boolean,
    private val onBuyBtnClicked: () -> Unit,
) :
    @Composable() (() -> Unit) {
    @Composable
    override operator fun invoke() {
        // Assigns the shared tracker on every invocation, before any layout work.
        contentTracker.value = Unit
        // Content is set only while the source is still Unknown, so a source already recorded is
        // never overwritten.
        if ((compositionSource.value === CompositionSource.Unknown)) compositionSource.value =
            CompositionSource.Content
        // Clears references and constraints from the previous pass so that createRefs below starts
        // fresh.
        scope.reset()
        // The nine references are destructured in the order the composables below use them.
        val (startRef, seatingText, titleText, descriptionText, pricedAtText, amountText, unitText, availabilityText, button) = scope.createRefs()
        with(scope) {
            // The icon URL is null when seatDetails is missing.
            ShowImageFromUrl(
                modifier = Modifier
                    .size(
                        MaterialTheme.space.space50
                    )
                    .constrainAs(startRef, DeskOfferCardStartTopConstraints)
                    .clip(
                        CircleShape
                    ),
                url = pass.seatDetails?.blackIcon,
            )
            // The isNullOrEmpty check guarantees index 0 exists. For example, "4" shows a "4
            // Seater" badge, while "0", "04" or a pass without add-on hours shows none.
            if (pass.isAllowedAddonHrs == true && pass.seatsInUnit.isNullOrEmpty().not() &&
                (pass.seatsInUnit ?: "")[0] != '0'
            ) {
                TextWithBorderAndBackground(
                    text = (pass.seatsInUnit + " Seater"),
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.extraSmall)
                        .border(
                            border = BorderStroke(
                                MaterialTheme.space.space1,
                                color = MaterialTheme.colorScheme.primary
                            ),
                            shape = MaterialTheme.shapes.extraSmall
                        )
                        .constrainAs(seatingText, DeskOfferCardDeskImageConstraints(startRef)),
                    backgroundColor = Color.Transparent,
                    horizontalPadding = MaterialTheme.space.space8,
                    verticalPadding = MaterialTheme.space.space4,
                    textStyle = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface
                    ),
                )
            }
            Text(
                text = pass.seatDetails?.name ?: stringResource(id = R.string.not_available),
                modifier = Modifier
                    .constrainAs(titleText, DeskOfferCardDeskImageSizeConstraints(startRef)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Setting minLines and maxLines both to 3 keeps the description at a fixed three-line
            // height whatever its length.
            Text(
                text = pass.seatDetails?.description ?: stringResource(id = R.string.na),
                modifier = Modifier
                    .constrainAs(descriptionText, DeskOfferCardDeskTypeConstraints(titleText)),
                color = MaterialTheme.colorScheme.onBackground,
                minLines = 3,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 3,
            )
            Text(
                text = stringResource(id = R.string.priced_at),
                modifier = Modifier
                    .constrainAs(pricedAtText, DeskOfferCardDescriptionConstraints(descriptionText)),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
            // An amount of exactly 0.0 shows not_available, a null amount falls through to "N/A",
            // and any other value is formatted with price_format_double.
            Text(
                text = when {
                    (pass.passAmount?.actualAmount == 0.0) -> stringResource(R.string.not_available)
                    else -> pass.passAmount?.actualAmount.let { price ->
                        price?.let {
                            stringResource(
                                id = R.string.price_format_double,
                                price
                            )
                        }
                    } ?: "N/A"
                },
                modifier = Modifier
                    .constrainAs(amountText, DeskOfferCardDayPassConstraints(pricedAtText)),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            // The unit is shown for any amount other than exactly 0.0, and that includes a null
            // amount.
            if (pass.passAmount?.actualAmount != 0.0) {
                Text(
                    text = when (pass.isAllowedAddonHrs == true) {
                        true -> stringResource(R.string.slash_hour)
                        else -> stringResource(R.string.slash_day)
                    },
                    modifier = Modifier
                        .constrainAs(unitText, DeskOfferCardPriceConstraints(amountText)),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // An unspecified color leaves the text color to the style and its fallbacks.
            Text(
                text = stringResource(id = R.string.price_subjected_to_space_availability),
                color = Color.Unspecified,
                fontSize = MaterialTheme.font.font8,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .constrainAs(availabilityText, DeskOfferCardPriceWidthConstraints(amountText)),
            )
            // Only the caption depends on isRtiSpace; both captions call the same onBuyBtnClicked
            // callback.
            SimpleButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(button, DeskOfferCardAvailabilityConstraints(availabilityText)),
                caption = when (isRtiSpace) {
                    true -> R.string.buy_now
                    else -> R.string.request_now
                },
                onClick = onBuyBtnClicked
            )
        }
        // SideEffect runs after every successful composition. The updater is remembered on scope
        // and channel only, so the same instance is reused until one of those two changes.
        SideEffect(remember(scope, channel) { ConstraintSetUpdater(scope, start, end, channel) })
    }
}
