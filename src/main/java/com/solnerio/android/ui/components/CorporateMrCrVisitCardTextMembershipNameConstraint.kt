/*
 * Aligns a widget's start with the referenced element's start and stacks it 16dp below that
 * element's bottom edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateMrCrVisitCardTextMembershipNameConstraint (
    private val textMembershipName: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            start.linkTo(textMembershipName.start, margin = 0.dp)
            // The gap is measured from the reference's bottom, so a taller reference pushes this
            // widget further down.
            top.linkTo(textMembershipName.bottom, margin = 16.dp)
        }
    }
}
