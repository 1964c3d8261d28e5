/*
 * The same seeding step that Content registers as its side effect, here as a standalone
 * no-argument function. It snapshots the scope's container, and either fills start and end or
 * sends the snapshot to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SharedComponentsSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
  override fun invoke() {
    // Seed both states on the first pass; afterwards hand new constraint sets to the channel
    val current = RawConstraintSet(scope.containerObject.clone())
    if(start.value != null && end.value != null) {
      channel.trySend(element = current)
    } else {
      start.value = current
      // end shares start's instance, so both are non-null after this and every later call sends.
      end.value = start.value
    }
  }
}
