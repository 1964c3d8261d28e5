/*
 * Semantics block that sets the measurer as designInfoProvider on whichever node it is applied to,
 * as ShimmerCardContent does.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ShimmerDesignInfoSemantics(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
