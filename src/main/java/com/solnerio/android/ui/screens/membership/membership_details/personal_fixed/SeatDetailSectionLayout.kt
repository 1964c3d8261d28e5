/*
 * Lays out one seat detail row as ConstraintLayout content, with a key label and a value label,
 * each on a reference from a freshly reset scope. After each applied composition, a remembered
 * action snapshots the scope's constraints. It stores that snapshot in the start and end states or
 * sends it on the channel, and this is how changed constraints leave this composable.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SeatDetailSectionLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val itemKey: String,
    private val itemValue: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The source moves only from Unknown to Content, and a source that something else already
        // set is kept.
        if (compositionSource.value === CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content
        // The reset comes before createRefs so both references are recreated in the same order on
        // every pass.
        scope.reset()
        val (typeId, typeName) = scope.createRefs()
        with(scope) {
            Text(
                text = itemKey,
                modifier = Modifier.constrainAs(
                    ref = typeId,
                    constrainBlock = remember { SeatDetailConstrain1() }
                ),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
            Text(
                text = itemValue,
                modifier = Modifier.constrainAs(
                    ref = typeName,
                    constrainBlock = remember { SeatDetailConstrain2() }
                ),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        val setConstraint = remember(scope, channel) {
            SeatDetailSectionSetAction(scope = scope, start = start, end = end, channel = channel)
        }
        // SideEffect runs after each applied composition, so the constraints are captured once
        // both labels have been constrained.
        SideEffect(setConstraint)
    }
}
