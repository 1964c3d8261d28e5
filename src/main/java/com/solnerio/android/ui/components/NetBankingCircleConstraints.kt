/*
 * Pins the constrained item to the parent's top-start corner; as a stateless object it can be
 * passed without remember.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object NetBankingCircleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
             start.linkTo(parent.start)
             top.linkTo(parent.top)
        }
    }
}
