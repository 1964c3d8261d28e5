/*
 * Composes the body of a constraint layout. It resets the shared scope, adds a divider constrained
 * by BottomSheetContentDividerConstraint, and then runs the caller's content in that same scope.
 * Finally it registers a BottomSheetContentSetUpdater as a SideEffect, which snapshots the scope's
 * constraints once composition is applied. The reset must come first and the side effect last, so
 * that each snapshot holds exactly this pass's constraints.
 */
package com.solnerio.android.ui.components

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

internal class BottomSheetContentLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val content: @Composable ConstraintLayoutScope.() -> Unit
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; any other value that is already set is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting clears the refs and constraints recorded on the previous pass before new refs
        // are created below.
        scope.reset()
        val dividerRef = scope.createRefs().component1()
        BottomSheetConstraintDivider(
            with(scope) {
                Modifier.constrainAs(
                    ref = dividerRef,
                    constrainBlock = BottomSheetContentDividerConstraint
                )
            }
        )

        content(scope)

        // The updater is rebuilt only when scope or channel changes; the start and end states are
        // captured when it is created.
        val updater = remember(scope, channel) {
            BottomSheetContentSetUpdater(scope, start, end, channel)
        }
        // SideEffect runs the updater after each successful composition, once both the divider and
        // the content have recorded their constraints.
        SideEffect(updater)
    }
}
