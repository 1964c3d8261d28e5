/*
 * Pins an element 12 dp in from its parent's start and top; the card uses it to place the space
 * type badge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SpaceMediumCardEdgeConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 12.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 12.dp)
    }
}
