/*
 * Places a ConstraintLayout child right under the designation text, 4 dp below its bottom and
 * lined up with its start. Only start and top are linked, so the child's end and size are left
 * unset here.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DesignationCardTextLinks(
    private val textDesignation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(textDesignation.start)
            top.linkTo(textDesignation.bottom, margin = 4.dp)
        }
    }
}
