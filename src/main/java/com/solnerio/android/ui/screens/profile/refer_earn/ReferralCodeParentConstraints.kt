/*
 * Pins a child to its parent's top-start corner, leaving its end and bottom unconstrained.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.constraintlayout.compose.ConstrainScope

internal val ReferralCodeParentConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
}
