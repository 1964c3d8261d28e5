package com.solnerio.android.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Exposes the measurer as design info so tooling can inspect this layout's constraints.
 */
internal class SpaceMediumCardContentSemantics(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Lets tooling read the layout's design info from the measurer
        semantics.designInfoProvider = measurer
    }
}
