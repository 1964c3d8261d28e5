/*
 * Constraint block that lines an element up under the referenced scheduled-date text, sharing its
 * start edge and sitting 3dp below its bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamVisitCardBelowScheduledDate(private val textScheduledDate: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // With no margin on start, the element's left edge tracks the date text exactly, even
            // if that text is moved.
            start.linkTo(textScheduledDate.start)
            top.linkTo(textScheduledDate.bottom, margin = 3.dp)
        }
    }
}
