/*
 * Draws a desk screen's bottom price section inside a ConstraintLayout scope: a divider, the
 * uppercased desk type, the price or a not-available text, an optional price-type label and a next
 * button. Each child is placed by a DeskPrice constraint object, and the price and label
 * constraints are built from their neighbours' references. After composition, a SideEffect hands
 * the scope, the start and end states and the channel to ConstraintSetUpdater.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.solnerio.android.R
import kotlinx.coroutines.channels.Channel

@Composable
internal fun DeskPriceBottomSectionContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    deskType: Int,
    price: Double,
    showPriceType: Boolean,
    textPriceType: Int,
    nextBtnCaption: Int,
    onNextButtonClicked: () -> Unit
) {
    contentTracker.value = Unit
    // Marks the source as Content only while it is still Unknown, so any other value already set
    // is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope before createRefs, so each recomposition builds its references from an
    // empty scope instead of adding to the previous pass.
    scope.reset()
    with(scope) {
        val (divider, textOpenDesk, textOpenDeskType, textOpenDeskPrice, btnNext) = createRefs()
        HorizontalDivider(
            modifier = Modifier.constrainAs(divider, DeskPriceDividerConstraints),
            color = MaterialTheme.colorScheme.outline
        )
        Text(
            text = stringResource(deskType).uppercase(),
            modifier = Modifier.constrainAs(textOpenDesk, DeskPriceTypeConstraints),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // A price of exactly 0.0 counts as no price: 0.0 shows the not_available string, while
        // 12.5, for example, is formatted with price_format_double.
        val priceText = if (!price.equals(0.0)) {
            stringResource(R.string.price_format_double, price)
        } else {
            stringResource(R.string.not_available)
        }
        Text(
            text = priceText,
            modifier = Modifier.constrainAs(textOpenDeskPrice, DeskPriceValueConstraints(textOpenDesk)),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineLarge
        )
        // When this is false, the textOpenDeskType reference is still created, but nothing is
        // constrained to it.
        if (showPriceType) {
            // The price type label stays empty when no price is available
            val priceTypeText = if (!price.equals(0.0)) stringResource(textPriceType) else ""
            Text(
                text = priceTypeText,
                modifier = Modifier.constrainAs(textOpenDeskType, DeskPriceTypePriceConstraints(textOpenDeskPrice)),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        }
        SimpleButton(
            Modifier.constrainAs(btnNext, DeskPriceButtonConstraints),
            nextBtnCaption,
            shape = MaterialTheme.shapes.small,
            onClick = onNextButtonClicked
        )
    }
    // Runs after each successful composition, once all the constraints above have been declared in
    // the scope.
    SideEffect(ConstraintSetUpdater(scope, start, end, channel))
}
