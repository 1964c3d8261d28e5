/*
 * Pins an element 24dp above the parent's bottom, with 16dp side margins, a width that fills the
 * space between them and a fixed height of 38dp. It needs no reference, so a single shared object
 * serves every use.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 24.dp)
            width = Dimension.fillToConstraints
            height = Dimension.value(38.dp)
        }
    }
}
