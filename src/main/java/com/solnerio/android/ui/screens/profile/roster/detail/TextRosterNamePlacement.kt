/*
 * Constraint block that stacks an element under the textRosterName reference, sharing its start
 * edge and leaving a 16 dp gap below its bottom.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextRosterNamePlacement(
    private val textRosterName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(textRosterName.start)
        scope.top.linkTo(textRosterName.bottom, margin = 16.dp)
    }
}
