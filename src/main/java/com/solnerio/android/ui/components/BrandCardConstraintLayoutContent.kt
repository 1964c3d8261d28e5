/*
 * Builds one brand membership card inside a ConstraintLayout scope and reports back to the layout
 * once composition is done. Content records each composition and clears the scope's references. It
 * then recreates them and stacks icon, visit count, price, tax line, description, terms link,
 * availability note and buy button in one centred vertical chain. After composition succeeds it
 * queues the start and end states on the channel, unless something is already waiting there.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state and callbacks Content needs; the start and end fields are only sent through the
 * channel and are not what the constraint blocks below link to.
 */
internal class BrandCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val brand: BrandsBundlesResponse,
    private val termsAndConditions: (Any) -> Unit,
    private val onBuyBtnClicked: () -> Unit,
) {
    @Composable fun Content() {
        // Assigning the tracker on every run records a state write each time Content composes.
        contentTracker.value = Unit
        // Only an unknown source is promoted to Content; a source already set is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // References are cleared before createRefs so each recomposition starts from a fresh set
        // instead of adding to the previous one.
        scope.reset()
        with(scope) {
            // Each child is linked to the start, end and bottom of the one placed before it, so
            // inserting or removing a child means relinking its successor.
            val (icon, price, effective, gst, priceSubjectMsg, description, termsAndCondition, buyBtn)
                    = scope.createRefs()
            ShowImageFromUrl(
                Modifier.constrainAs(icon) {
                    // Inside constrainAs, start and end resolve to the constraint anchors, not to
                    // the class fields of the same name.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, margin = 16.dp)
                    end.linkTo(parent.end)
                    width = Dimension.value(100.dp)
                    height = Dimension.value(23.23f.dp)
                },
                brand.details?.icon
            )
            // totalVisits is asserted non-null, so a brand without a visit count throws during
            // composition.
            Text(
                text = stringResource(id = R.string.visits_plan, brand.totalVisits!!),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.constrainAs(effective) {
                    start.linkTo(icon.start)
                    top.linkTo(icon.bottom, margin = 12.dp)
                    end.linkTo(icon.end)
                }
            )
            // Both membershipAmount and its actualAmount must be present, or the non-null
            // assertion throws.
            Text(
                text = stringResource(id = R.string.price_format_double,
                    brand.membershipAmount?.actualAmount!!),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier.constrainAs(price) {
                    start.linkTo(effective.start)
                    end.linkTo(effective.end)
                    top.linkTo(effective.bottom, margin = 5.dp)
                }
            )
            // With a tax of 18 the line reads "+ 18% gst".
            Text(
                text = "+ " + brand.tax + "% gst",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.constrainAs(gst) {
                    start.linkTo(price.start)
                    end.linkTo(price.end)
                    top.linkTo(price.bottom)
                }
            )
            // The replacement splits "10 visits of gym" into "10 visits of " and " gym"; min and
            // max lines of two keep each description the same height. A null description throws.
            Text(
                text = brand.description!!.replace("visits of", "visits of \n"), // Start new line
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center,
                fontSize = MaterialTheme.font.font12,
                modifier = Modifier.constrainAs(description) {
                    start.linkTo(gst.start)
                    end.linkTo(gst.end)
                    top.linkTo(gst.bottom)
                },
                maxLines = 2,
                minLines = 2
            )
            // Tapping the terms text hands the whole brand object to the callback.
            Text(
                text = stringResource(id = R.string.terms_and_condition_applied),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center,
                fontSize = MaterialTheme.font.font8,
                modifier = Modifier
                    .clickable(onClick = { termsAndConditions(brand) })
                    .constrainAs(termsAndCondition) {
                        start.linkTo(description.start)
                        end.linkTo(description.end)
                        top.linkTo(description.bottom)
                    },
            )
            Text(
                textAlign = TextAlign.Center,
                fontSize = MaterialTheme.font.font8,
                text = stringResource(R.string.price_subjected_to_space_availability),
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.constrainAs(priceSubjectMsg)
                {
                    start.linkTo(termsAndCondition.start)
                    end.linkTo(termsAndCondition.end)
                    top.linkTo(termsAndCondition.bottom)
                },
            )
            SimpleButton(modifier = Modifier.constrainAs(buyBtn) {
                start.linkTo(priceSubjectMsg.start)
                end.linkTo(priceSubjectMsg.end)
                top.linkTo(priceSubjectMsg.bottom)
            }, caption = R.string.buy_now, onClick = onBuyBtnClicked)
        }
        // Runs after each applied composition; the emptiness check leaves at most one pending
        // triple, and trySend returns without suspending.
        SideEffect() {
            if (channel.isEmpty) {
                channel.trySend(Triple(start, end, {})).isSuccess
            }
        }
    }
}
