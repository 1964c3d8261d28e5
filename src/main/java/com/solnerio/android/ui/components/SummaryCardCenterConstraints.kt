/*
 * Pins an element to the parent's top, start and bottom, leaving its end unlinked so its width
 * wraps its content.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal class SummaryCardCenterConstraints: Function1<ConstrainScope, Unit>{
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs){
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
