/*
 * Pins a child to the parent's start edge and centres it vertically between the parent's top and
 * bottom.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.constraintlayout.compose.ConstrainScope

internal val HowItWorksCardParentConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
