/*
 * Places an 18 by 18 dp element 8 dp below the name text, sharing its start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DayPassTitleConstraint(private val textSpaceName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(textSpaceName.start)
        // Only the top is linked vertically, so the element hangs from the name text and nothing
        // bounds its bottom edge.
        top.linkTo(textSpaceName.bottom, margin = 8.dp)
        width = Dimension.value(18.dp)
        height = Dimension.value(18.dp)
    }
}
