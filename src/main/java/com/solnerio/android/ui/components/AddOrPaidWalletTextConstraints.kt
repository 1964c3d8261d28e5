/*
 * Returns constraints that link an element's top and bottom to the given reference, which centres
 * it vertically on that reference, and keep its end 4 dp inside the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun AddOrPaidWalletTextConstraints(textAddOrPaid: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
    return {
        top.linkTo(textAddOrPaid.top)
        end.linkTo(parent.end, margin = 4.dp)
        bottom.linkTo(textAddOrPaid.bottom)
    }
}
