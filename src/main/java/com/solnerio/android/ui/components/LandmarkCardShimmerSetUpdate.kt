/*
 * Runs the same seeding and hand-off as the SideEffect in GuidedTourShimmerContent, as a plain
 * function. It wraps the scope's container in a RawConstraintSet, then either fills both states or
 * passes the set to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

fun LandmarkCardShimmerSetUpdate(
    constraintSetScope: ConstraintLayoutScope,
    startState: MutableState<ConstraintSet?>,
    endState: MutableState<ConstraintSet?>,
    channel: Channel<ConstraintSet>,
) {
    // Seed both states on the first pass, afterwards hand new sets to the channel
    val raw = RawConstraintSet(constraintSetScope.containerObject.clone())
    // If either state is still null, both are overwritten, so every later call goes to the
    // channel.
    if (startState.value != null && endState.value != null) {
        channel.trySend(raw)
    } else {
        startState.value = raw
        endState.value = startState.value
    }
}
