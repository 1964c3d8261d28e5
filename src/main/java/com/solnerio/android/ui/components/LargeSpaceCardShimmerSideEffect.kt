/*
 * Builds a RawConstraintSet from a clone of the scope's current container object each time it
 * runs, then routes it by the state of start and end.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class LargeSpaceCardShimmerSideEffect(
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

	override fun invoke() {

		val set = scope.run { RawConstraintSet(containerObject.clone()) }
		// If either state is still null, the set seeds start, and end is then given the same
		// instance. Otherwise trySend offers it without suspending.
		if (start.value != null && end.value != null) {
			channel.trySend(set)
		} else {
			start.value = set
			end.value = start.value
		}
	}
}
