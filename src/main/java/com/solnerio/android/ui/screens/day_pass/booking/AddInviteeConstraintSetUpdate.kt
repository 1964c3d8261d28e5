package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Snapshots the scope's constraints: the first snapshot becomes both start and end, later ones are sent to the channel.
internal class AddInviteeConstraintSetUpdate constructor(val scope:ConstraintLayoutScope, val startSet:MutableState<RawConstraintSet?>, val endSet:MutableState<RawConstraintSet?>, val channel:Channel<RawConstraintSet>) : Function0<Unit> {
	override fun invoke() {
		// The container is cloned so that later edits to the scope do not change a set already
		// stored or sent.
		val constraintSet:RawConstraintSet = RawConstraintSet(this.scope.containerObject.clone())
		if (this.startSet.value != null && this.endSet.value != null) {
			// trySend never suspends, so if the channel cannot accept the set, this snapshot is
			// dropped.
			this.channel.trySend(constraintSet)
		} else {
			this.startSet.value = constraintSet
			// After the first snapshot, start and end hold the same instance.
			this.endSet.value = this.startSet.value
		}
	}
}
