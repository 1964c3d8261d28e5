/*
 * Lays out a coupon summary card inside a ConstraintLayout scope: a discount label at the top
 * left, the coupon code below it, and a price at the right edge on the same row as the label. Each
 * invocation marks the content tracker, records where the composition came from, resets the scope
 * and creates three fresh refs for the texts. After composition, it snapshots the scope's
 * container into a RawConstraintSet. The first snapshot fills both the start and end states, and
 * every later snapshot is sent to the channel.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.data.pojo.sharedmodels.CouponDetails
import kotlinx.coroutines.channels.Channel

internal class MrCrSummaryCardContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val coupon: CouponDetails,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Set on every invocation, so anything observing this state sees that the content has been
        // composed again.
        contentTracker.value = Unit

        // Only an Unknown source is replaced, so a source that was already recorded is kept as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // The scope is reset before createRefs so that refs and constraints from a previous pass
        // do not build up.
        scope.reset()
        val (discountTitleRef, discountRef, priceRef) = scope.createRefs()

        val discountTitle = stringResource(R.string.discount)
        Text(
            text = discountTitle,
            modifier = with(scope) {
                Modifier.constrainAs(discountTitleRef) {
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top, margin = 16.dp)
                }
            },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall
        )

        // A null coupon code shows as an empty text rather than failing.
        val discountName = coupon.code.orEmpty()
        Text(
            text = discountName,
            modifier = with(scope) {
                Modifier.constrainAs(discountRef) {
                    start.linkTo(discountTitleRef.start)
                    top.linkTo(discountTitleRef.bottom, margin = 8.dp)
                }
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )

        // When amount or actualAmount is null, the on_requested string is shown; otherwise the
        // amount is formatted with the negative price format.
        val disCountedPrice = coupon.amount?.actualAmount?.let {
            stringResource(
                R.string.negative_price_format_double_up_to_2,
                it
            )
        } ?: stringResource(R.string.on_requested)
        Text(
            text = disCountedPrice,
            modifier = with(scope) {
                Modifier.constrainAs(priceRef) {
                    end.linkTo(parent.end, margin = 16.dp)
                    // Linking to both the top and bottom of the label centres the price vertically
                    // on the label's row.
                    top.linkTo(discountTitleRef.top)
                    bottom.linkTo(discountTitleRef.bottom)
                }
            },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall
        )

        // SideEffect runs only after the composition is applied, so the clone captures the
        // constraints set in this pass.
        SideEffect {
            val newState = RawConstraintSet(scope.containerObject.clone())
            // The first snapshot seeds both states with the same object; later snapshots go to the
            // channel through trySend, which never suspends.
            if (startState.value != null && endState.value != null) {
                channel.trySend(newState)
            } else {
                startState.value = newState
                endState.value = startState.value
            }
        }
    }
}
