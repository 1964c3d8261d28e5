/*
 * Each call wraps a clone of the scope's container object in a RawConstraintSet. The first call
 * stores that set in the shared start and end states, and later calls pass it to the channel
 * without suspending.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TextComponentsConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) :
    Function0<Unit> {
    override fun invoke() {
        scope.apply {
            val rawConstraintSet =
                RawConstraintSet(containerObject.clone())

            // The first pass stores the set as both start and end; later passes send it through the channel
            when {
                // Checking both states means a pair where only one side is set is reset as a
                // whole. When both are set, trySend offers the set to the channel only if it can
                // accept it immediately.
                start.value == null || end.value == null -> {
                    start.value = rawConstraintSet
                    // end shares start's instance, so both states hold one object after this step.
                    end.value = start.value
                }

                else -> channel.trySend(rawConstraintSet)
            }
        }
    }
}
