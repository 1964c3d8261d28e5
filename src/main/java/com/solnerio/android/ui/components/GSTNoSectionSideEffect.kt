/*
 * Captures the scope's current constraints once a composition is applied. The first capture, while
 * either state is null, seeds both start and end with the same set. Later captures go to the
 * channel with a non-suspending send, so it can run inside a side effect.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

@Suppress("NAME_SHADOWING", "KotlinExtension", "LocalVariableName")
internal class GSTNoSectionSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override operator fun invoke() {
        // The container is cloned so that resetting the scope in the next composition does not
        // alter a set already stored or sent.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            channel.trySend(element = constraintSet)
        }
    }
}
