/*
 * Snapshots the layout's current constraint container each time it is invoked. While either start
 * or end is unset, the snapshot seeds both. After that, each snapshot is sent to the channel.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class LoginScreenContentLayoutUpdate(
	val scope: ConstraintLayoutScope,
	val start: MutableState<RawConstraintSet?>,
	val end: MutableState<RawConstraintSet?>,
	val channel: Channel<RawConstraintSet>
) : () -> Unit {
	override fun invoke() {
		val consSet =
			RawConstraintSet(scope.containerObject.clone())
		if (start.value == null || end.value == null) {
			start.value = consSet
			end.value = start.value
		} else {
			// The trySend result is ignored, so a snapshot the channel cannot accept is dropped.
			channel.trySend(consSet)
		}
	}
}
