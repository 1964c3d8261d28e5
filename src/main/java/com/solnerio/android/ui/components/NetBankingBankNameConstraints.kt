/*
 * Supplies the constraint block for the bank-name text: it is centred vertically between the
 * circle image's top and bottom edges and starts 8 dp after the circle's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NetBankingBankNameConstraints(
    private val bankingCircleImage:ConstrainedLayoutReference
):(ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(bankingCircleImage.top)
            start.linkTo(anchor = bankingCircleImage.end, margin = 8.dp)
            bottom.linkTo(bankingCircleImage.bottom)
        }

    }
}
