/*
 * Builds a constraint block that places an element 12 dp after the given icon's end edge, with its
 * top aligned to the icon's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun AddOrPaidWalletIconConstraints(walletIcon: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
    return {
        start.linkTo(walletIcon.end, margin = 12.dp)
        top.linkTo(walletIcon.top)
    }
}
