/*
 * Lays out one row of a ConstraintLayout: a label text loaded from the string resource `key` at
 * the start edge and the `value` text at the end edge, both in the theme's small body style and
 * onSurface color. The class is itself the composable content lambda, so each run marks the
 * tracker, resets the scope, declares both refs with their constraints, and then registers a
 * remembered effect.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

internal class KeyValueTextWhiteBoldContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val key: Int,
    private val value: String
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        contentTracker.value = Unit
        // The source only moves from Unknown to Content; any value already set is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting clears what the previous pass declared, so the two refs and their constraints
        // are built fresh on each recomposition.
        scope.reset()
        val (label, valueRef) = scope.createRefs()
        val labelText = stringResource(key)
        val labelModifier = scope.constrainAs(
            Modifier,
            label,
            KeyValueTextWhiteBoldLabelConstraints
        )
        val textStyle = MaterialTheme.typography.bodySmall
        val textColor = MaterialTheme.colorScheme.onSurface
        Text(
            text = labelText,
            modifier = labelModifier,
            style = textStyle,
            color = textColor
        )

        val valueModifier = scope.constrainAs(
            Modifier,
            valueRef,
            KeyValueTextWhiteBoldValueConstraints
        )

        Text(
            text = value,
            modifier = valueModifier,
            color = textColor,
            style = textStyle
        )
        // Keyed on scope and channel only, so the effect object is rebuilt when either of those
        // changes, while new start or end state objects alone keep the old one.
        val symbol = remember(
            scope,
            channel
        ) { KeyValueTextWhiteBoldEffect(scope, start, end, channel) }
        SideEffect(symbol)
    }
}
