/*
 * Constraint block that sets an element 8dp after the end of the referenced first-character
 * element, with both tops on the same line.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamVisitCardBesideNameFirstChar(private val nameFirstChar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) { constrainAs.run {
        start.linkTo(nameFirstChar.end, margin = 8.dp)
        top.linkTo(nameFirstChar.top)
    } }
}
