/*
 * Constraint block for the drop-down icon: vertically centred between the bank-name text's top and
 * bottom edges and aligned to the parent's end edge.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NetBankingDropDownConstraints(
    private val textBankName:ConstrainedLayoutReference
):(ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(textBankName.top)
            end.linkTo(parent.end)
            bottom.linkTo(textBankName.bottom)
        }
    }
}
