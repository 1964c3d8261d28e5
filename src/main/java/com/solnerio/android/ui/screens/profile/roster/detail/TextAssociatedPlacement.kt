/*
 * Constraint block that stacks an element under the textAssociated reference, sharing its start
 * edge and leaving an 18 dp gap below its bottom.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextAssociatedPlacement(
    private val textAssociated: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(textAssociated.start)
        scope.top.linkTo(textAssociated.bottom, margin = 18.dp)
    }
}
