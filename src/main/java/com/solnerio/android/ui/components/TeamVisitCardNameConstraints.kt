/*
 * Constraint block that puts an element directly under the referenced name text, with a matching
 * start edge and no gap.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamVisitCardNameConstraints(private val textName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textName.start)
            top.linkTo(textName.bottom)
        }
    }
}
