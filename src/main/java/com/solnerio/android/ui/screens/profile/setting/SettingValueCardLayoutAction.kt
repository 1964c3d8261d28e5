/*
 * Snapshots the layout scope's container object as a new RawConstraintSet on each call. While
 * start or end is still null, the snapshot is stored in both states as the same instance. After
 * that, each snapshot goes to channel through trySend, which never suspends and drops the set if
 * the channel cannot accept it.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SettingValueCardLayoutAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both sets exist, later updates are sent through the channel.
        if (start.value != null && end.value != null) {
            channel.trySend(newConstraintSet)
        } else {
            start.value = newConstraintSet
            end.value = start.value
        }
    }
}
