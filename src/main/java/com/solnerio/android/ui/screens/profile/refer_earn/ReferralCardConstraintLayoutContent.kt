/*
 * Supplies the content block for a ConstraintLayout that shows a user name, an amount and a
 * divider, and reports each resulting constraint set for animation. On every composition it writes
 * the content tracker, records the composition source, resets the scope, creates three refs and
 * lays out the children against them. After the composition is applied, a side effect clones the
 * scope's container into a RawConstraintSet. The first set fills both the start and end states,
 * and each later set goes to the channel, where another part of the program can animate between
 * sets.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.material3.HorizontalDivider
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
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R

import kotlinx.coroutines.channels.Channel

internal class ReferralCardConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val userName: String,
    private val money: Double?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only the first tag is set: an Unknown source becomes Content, and any other value is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clearing the scope first lets createRefs hand out the same three refs on each
            // recomposition instead of adding to the last pass's constraints.
            reset()
            val (textUser, textMoney, divider) = createRefs()
            Text(
                modifier = Modifier.constrainAs(textUser) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(textMoney.start)
                    // The name spans from the parent start to the amount, while the amount is pinned
                    // top-end and sized to its own content on the same row.
                    width = Dimension.fillToConstraints
                },
                text = userName,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onBackground
            )
            Text(
                modifier = Modifier.constrainAs(textMoney) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                text = money?.let {
                    stringResource(
                        R.string.plus_rs_balance_format_double_up_to_2,
                        it
                    )
                } ?: stringResource(R.string.na),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary
            )
            HorizontalDivider(
                modifier = Modifier.constrainAs(divider) {
                    start.linkTo(parent.start)
                    // The divider is anchored 16dp below the name, not below the amount.
                    top.linkTo(textUser.bottom, margin = 16.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                thickness = 0.4f.dp,
                color = MaterialTheme.colorScheme.outline
            )
        }
        SideEffect {
            // Cloning the container snapshots this pass, so later changes to the scope do not
            // alter a set that has already been sent.
            val newSet: RawConstraintSet =
                RawConstraintSet(
                    scope.containerObject.clone()
                )
            // First composition seeds both states; later ones push the new set for animation
            if (startState.value == null || endState.value == null) {
                startState.value = newSet
                endState.value = startState.value
            } else {
                // trySend never suspends; if the channel cannot take the set, it is not delivered
                // and no error is raised.
                channel.trySend(newSet)
            }
        }
    }
}
