/*
 * Builds constraints that put an element under the given reference, aligned to its start edge and
 * 8 dp below its bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun AddOrPaidWalletTextLabelConstraints(textAddOrPaid: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
    return {
        start.linkTo(textAddOrPaid.start)
        top.linkTo(textAddOrPaid.bottom, margin = 8.dp)
    }
}
