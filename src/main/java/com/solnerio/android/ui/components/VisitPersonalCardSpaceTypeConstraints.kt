/*
 * Puts the space-type value 8dp right of its label; linking top and bottom to the label centres it
 * vertically on the label's row.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VisitPersonalCardSpaceTypeConstraints(
    private val textSpaceType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(textSpaceType.end, 8.dp)
            top.linkTo(textSpaceType.top)
            bottom.linkTo(textSpaceType.bottom)
        }
    }
}
