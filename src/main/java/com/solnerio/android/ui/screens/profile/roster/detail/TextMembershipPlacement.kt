/*
 * Constraint block that stacks an element under the textMembership reference, sharing its start
 * edge and leaving a 16 dp gap below its bottom.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextMembershipPlacement(
    private val textMembership: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(textMembership.start)
        scope.top.linkTo(textMembership.bottom, margin = 16.dp)
    }
}
