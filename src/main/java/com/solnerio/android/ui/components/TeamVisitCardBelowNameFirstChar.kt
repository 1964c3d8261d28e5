/*
 * Constraint block for constrainAs that places an element 16dp in from the parent's start edge and
 * 16dp below the bottom of the referenced first-character element.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamVisitCardBelowNameFirstChar(private val nameFirstChar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start, margin = 16.dp)
            // The top is tied to the reference and not to the parent, so this element moves down
            // whenever that element grows taller.
            top.linkTo(nameFirstChar.bottom, margin = 16.dp)
        }
    }
}
