/*
 * Places the next button 16dp in from the parent's end, and linking both its top and bottom to the
 * parent centres it vertically.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DeskPriceButtonConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope): Unit {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
