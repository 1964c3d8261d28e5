/*
 * Draws the loading placeholder of a booking summary inside a ConstraintLayout: six rounded,
 * shimmering boxes and one outline-coloured divider, each bound to its own reference and
 * constraint object. On every call it marks contentTracker and compositionSource, resets the
 * scope, recreates the seven references and reattaches their constraints, then registers a
 * SideEffect. Constraint objects are remembered and keyed on the references they link to, so they
 * are rebuilt only when an anchor changes. The mutable state and the channel all come from the
 * caller and are only written or passed on here.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

internal class BookingSummaryConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Signals the layout that the content has been (re)composed
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was already recorded is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope recorded on the previous pass before the references are created
        // and constrained again.
        scope.reset()
        with(scope) {
            // The destructuring order fixes which reference each name gets, and the seven names
            // match the seven elements below.
            val (
                textDiscount,
                textCoworking,
                textTotalDiscount,
                textTaxAndFees,
                totalPriceDivider,
                textTotalPrice,
                textTotalPriceValue
            ) = createRefs()
            Box(
                Modifier
                    .constrainAs(
                        textDiscount,
                        remember {
                            // No key is needed because these constraints link only to the parent,
                            // so one instance serves every recomposition.
                            BookingSummaryShimmerDiscountConstraints()
                        }
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                Modifier
                    .constrainAs(
                        textCoworking,
                        remember(textDiscount) {
                            // Keyed on the reference passed in, so a new anchor yields a new
                            // constraint object.
                            BookingSummaryShimmerCoworkingConstraints(textDiscount)
                        }
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                Modifier
                    .constrainAs(
                        textTotalDiscount,
                        remember(textDiscount, textCoworking) {
                            // Keyed on both anchors, because the box is centred vertically between
                            // the discount's top and the coworking row's top.
                            BookingSummaryShimmerTotalDiscountConstraints(textDiscount, textCoworking)
                        }
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                Modifier
                    .constrainAs(
                        textTaxAndFees,
                        remember(textCoworking) {
                            BookingSummaryShimmerTaxAndFeesConstraints(textCoworking)
                        }
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // The divider is neither clipped nor shimmered; only its colour is set.
            HorizontalDivider(
                Modifier
                    .constrainAs(
                        totalPriceDivider,
                        remember(textTaxAndFees) {
                            BookingSummaryShimmerTotalDividerConstraints(textTaxAndFees)
                        }
                    ),
                color = MaterialTheme.colorScheme.outline
            )
            Box(
                Modifier
                    .constrainAs(
                        textTotalPrice,
                        remember(totalPriceDivider) {
                            BookingSummaryShimmerTotalPriceConstraints(totalPriceDivider)
                        }
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                Modifier
                    .constrainAs(
                        textTotalPriceValue,
                        remember(totalPriceDivider, textTotalPrice) {
                            BookingSummaryConstraint7(totalPriceDivider, textTotalPrice)
                        }
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
        }

        // Pushes the collected constraints to the layout after composition
        SideEffect(
            remember(scope, channel) {
                // Remembered per scope and channel, so SideEffect, which runs after every
                // successful composition, gets the same updater each time.
                ConstraintSetUpdater(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
