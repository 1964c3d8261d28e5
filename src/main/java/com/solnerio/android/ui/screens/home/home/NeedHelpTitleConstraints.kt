/*
 * A stateless singleton that pins the title to the parent's top-start corner and lets its width
 * follow its constraints.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object NeedHelpTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
    }

}
