/*
 * Assigns the measurer as designInfoProvider on a semantics receiver. The value class serves as
 * the (SemanticsPropertyReceiver) -> Unit block itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/*
 *  Helper class to set `designInfoProvider`, which has internal visibility
 */
@JvmInline
internal value class DesignInfoSetter(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
