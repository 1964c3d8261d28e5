/*
 * Builds a two-text row inside a ConstraintLayout scope and reports the resulting constraints.
 * Each run marks the content tracker and, if no source was set yet, the composition source. It
 * then rebuilds the key and value references and lays out the key text from a string resource and
 * the value text. After composition it snapshots the scope's container into a RawConstraintSet.
 * The first snapshot seeds both the start and end states, and later snapshots go to the channel.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary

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
import androidx.constraintlayout.compose.RawConstraintSet

/**
 * Content of the key/value row's ConstraintLayout: the key text sits at the start,
 * the value text at the end, both centered vertically.
 */
internal class KeyValueTextWhiteBoldContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: kotlinx.coroutines.channels.Channel<RawConstraintSet>,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val key: Int,
    private val value: String
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit // write forces readers of the tracker to recompose with this content
        // Only the first content run claims the source; a source set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first lets each recomposition create its two references afresh
        // instead of adding more.
        scope.reset()
        val (keyRef, valueRef) = scope.createRefs()
        Text(
            text = stringResource(key),
            modifier = with(scope) {
                Modifier.constrainAs(keyRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Linking both top and bottom to the parent centers the key vertically.
                    bottom.linkTo(parent.bottom)
                }
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = value,
            modifier = with(scope) {
                Modifier.constrainAs(valueRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        // This runs after the composition is applied, so the snapshot holds the constraints just
        // declared.
        SideEffect {
            // Cloning keeps the snapshot apart from the container, which the next run resets.
            val state = RawConstraintSet(scope.containerObject.clone())
            // If either state is still null, both get the same snapshot; only later snapshots are
            // sent as updates.
            if (startState.value == null || endState.value == null) {
                startState.value = state
                endState.value = startState.value
            } else {
                channel.trySend(state) // use trySend to not suspend & ignore result
            }
        }
    }
}
