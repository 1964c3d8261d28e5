/*
 * A constraint block that aligns an element's start with textDescription's start and sets its top
 * 16 dp below it; the width and end side stay unconstrained.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferCardDescriptionConstraints(
    private val textDescription: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textDescription.start)
        top.linkTo(textDescription.bottom, margin = 16.dp)
    }
}
