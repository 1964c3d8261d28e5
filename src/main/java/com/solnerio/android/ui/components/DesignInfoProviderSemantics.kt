/*
 * Sets the measurer as the designInfoProvider semantics property, exposing it to anything that
 * reads this node's semantics.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoProviderSemantics(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics : SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
