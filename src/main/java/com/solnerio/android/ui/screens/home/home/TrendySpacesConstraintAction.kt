package com.solnerio.android.ui.screens.home.home

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TrendySpacesConstraintAction(
    val scope : ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel : Channel<RawConstraintSet>
):()->Unit{
    override fun invoke() {
        // Built from a clone of containerObject rather than the live object.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later sets go through the channel; otherwise both are seeded with it
        if(start.value != null && end.value != null){
            // trySend never suspends; if the channel is full or closed, this set is dropped.
            channel.trySend(set)
        }else{
            start.value = set
            // Both states get the same instance on the first call.
            end.value = start.value
        }
    }

}
