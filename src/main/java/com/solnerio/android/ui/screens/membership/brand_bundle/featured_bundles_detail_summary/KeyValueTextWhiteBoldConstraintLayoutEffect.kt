/*
 * Snapshots a ConstraintLayout scope's constraints when invoked as an effect. It routes the
 * snapshot either into the start and end states or into the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class KeyValueTextWhiteBoldConstraintLayoutEffect(
    val scope: ConstraintLayoutScope,
    val startSet: MutableState<RawConstraintSet?>,
    val endSet: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {

    // The first constraint set initialises both states; later ones are sent through the channel.
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // Sends only when both states are set. If either is null, both are reset to the new set,
        // and endSet shares startSet's instance.
        if (startSet.value != null && endSet.value != null) {
            channel.trySend(rawSet)
        } else {
            startSet.value = rawSet
            endSet.value = startSet.value
        }
    }
}
