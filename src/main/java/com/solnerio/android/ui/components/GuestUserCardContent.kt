/*
 * Composes a guest user card inside a ConstraintLayout: an account icon and the user name text,
 * each tied to its own constraint lambda. Every run first writes the content tracker and claims
 * the composition source if it is still unknown. It then resets the scope and creates two refs
 * before emitting the children. After composition, a SideEffect passes the scope's constraints to
 * GuestUserConstraintSetAction, which updates the start and end sets shared with the layout.
 */
package com.solnerio.android.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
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

internal class GuestUserCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val userName: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit

        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        val (iconRef, textRef) = scope.createRefs()
        Icon(
            Icons.Default.AccountCircle, "account icon",
            modifier = with(scope) {
                Modifier.constrainAs(iconRef, remember { GuestUserIconConstraints })
            },
            tint = MaterialTheme.colorScheme.onSurface
        )
        Text(
            userName,
            modifier = with(scope) {
                // Keyed on iconRef, so a new text constraint is built only when the icon reference
                // changes.
                Modifier.constrainAs(textRef, remember(iconRef) { GuestUserTextConstraints(iconRef) })
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // Only scope and channel are keys, so the kept action goes on using the first start and
        // end states it received.
        SideEffect(remember(scope, channel) { GuestUserConstraintSetAction(scope, start, end, channel) })
    }
}
