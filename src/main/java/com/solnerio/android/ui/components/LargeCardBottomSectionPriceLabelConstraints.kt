/*
 * Places an element just after textPrice's end edge with its bottom 4 dp above textPrice's bottom;
 * with no top link, its height comes from its own content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeCardBottomSectionPriceLabelConstraints(
    private val textPrice: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(anchor = textPrice.end)
        bottom.linkTo(anchor = textPrice.bottom, margin = 4.dp)
    }
}
