/*
 * Returns a constraint block that pins an element to the parent's start edge, 16 dp below its top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal fun AddOrPaidWalletCardConstraints(): ConstrainScope.() -> Unit {
    return {
        start.linkTo(parent.start)
        top.linkTo(parent.top, margin = 16.dp)
    }
}
