/*
 * Positions a widget flush with the referenced element's start and 16dp under its bottom, leaving
 * end and bottom unlinked so it keeps its own size.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateMrCrVisitCardTextSpaceTypeConstraint(
    private val textSpaceType: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            start.linkTo(textSpaceType.start, margin = 0.dp)
            top.linkTo(textSpaceType.bottom, margin = 16.dp)
        }
    }
}
