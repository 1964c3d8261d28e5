/*
 * Returns constraints that stack an element 8 dp beneath the given reference and align its start
 * edge with that reference's start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun AddOrPaidWalletTransactionIdConstraints(textTransactionId: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
    return {
        start.linkTo(textTransactionId.start)
        top.linkTo(textTransactionId.bottom, margin = 8.dp)
    }
}
