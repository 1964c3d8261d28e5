package com.solnerio.android.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Runs as a semantics block so tooling can ask the measurer for layout design info.
 */
internal class ShimmerConstraintLayoutDesignInfo(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(property: SemanticsPropertyReceiver) {
        // Expose the measurer to tooling as the design info provider
        property.designInfoProvider = measurer
    }
}
