/*
 * Supplies the body of a ConstraintLayout for a coupon row: a title with the coupon code or an
 * apply-coupon prompt, then a remove button when a coupon is present or a next icon when none is.
 * Each composition resets the shared scope and rebuilds refs and constraints. A side effect then
 * turns the scope into a RawConstraintSet, which seeds start and end on the first run and goes to
 * the channel after that.
 */
package com.solnerio.android.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.data.pojo.sharedmodels.CouponDetails

import kotlinx.coroutines.channels.Channel

internal class AddCouponConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val couponDetails: CouponDetails?,
    private val onBtnRemoveClicked: (CouponDetails?) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every composition of this content, so anything observing the tracker state
        // sees each pass.
        contentTracker.value = Unit
        // Only an Unknown source is replaced; a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints gathered by the previous pass before new ones are
        // created; without it the scope would mix old and new constraints.
        scope.reset()
        with(scope) {
            val refs = createRefs()
            val titleRef = refs.component1()
            val removeButtonRef = refs.component2()
            val nextIconRef = refs.component3()
            // Falls back to the apply_coupon string whenever couponDetails?.code is null,
            // including when there is no coupon at all.
            val couponTitle = couponDetails?.code ?: stringResource(id = R.string.apply_coupon)
            val addCouponTextStartConstraint = scope.addCouponTextStartConstraint()
            val titleModifier = Modifier.constrainAs(
                ref = titleRef,
                constrainBlock = addCouponTextStartConstraint
            )
            Text(
                text = couponTitle,
                modifier = titleModifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // Only one of removeButtonRef and nextIconRef is constrained in a pass; the other ref
            // stays unused.
            if (couponDetails != null) {
                TextButton(
                    onClick = remember(onBtnRemoveClicked, couponDetails) {
                        scope.AddCouponRemoveAction(
                            onBtnRemoveClicked = onBtnRemoveClicked,
                            couponDetails = couponDetails
                        )
                    }, modifier = Modifier.constrainAs(
                        ref = removeButtonRef,
                        constrainBlock = scope.addCouponRemoveButtonConstraint()
                    ), content = ComposableSingletonsSharedComponents.INSTANCE.lambda8
                )
            } else {
                val addCouponNextIconConstraint = scope.addCouponNextIconConstraint()
                val nextIconModifier = Modifier.constrainAs(
                    ref = nextIconRef,
                    constrainBlock = addCouponNextIconConstraint
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                    contentDescription = "navigate next icon",
                    modifier = nextIconModifier
                )
            }
        }

        // Hands the constraint set built in this pass over to the layout
        SideEffect(
            effect = remember(scope, channel) {
                AddCouponConstraintSetUpdate(scope, start, end, channel)
            }
        )
    }
}
