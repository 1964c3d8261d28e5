/*
 * Sets the measurer as the node's design info provider in semantics, so anything reading those
 * semantics can query it.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.constraintlayout.compose.designInfoProvider

internal class KycConstraintLayoutSemanticsAction(private val measurer: androidx.constraintlayout.compose.Measurer2) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        receiver.designInfoProvider = this.measurer
    }
}
