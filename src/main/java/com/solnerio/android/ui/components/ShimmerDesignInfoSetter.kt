package com.solnerio.android.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * An action that sets the design info provider for the measurer.
 *
 * This function is used to inject design information into the semantics property receiver
 * for tooling.
 *
 * @param measurer The [Measurer2] instance to be set as the design info provider.
 */
internal class ShimmerDesignInfoSetter(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Runs whenever semantics are built, attaching this measurer so tooling can query its design
     * info.
     */
    override fun invoke(propertyReceiver: SemanticsPropertyReceiver) {
        propertyReceiver.designInfoProvider = measurer
    }
}
