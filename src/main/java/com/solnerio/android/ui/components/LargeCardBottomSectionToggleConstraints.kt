/*
 * Positions an element by isShowPrice: when true it aligns with textPrice's top at the parent's
 * end; when false it anchors to the parent's start, top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeCardBottomSectionToggleConstraints(
    private val isShowPrice: Boolean,
    private val textPrice: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(anchor = if (isShowPrice) textPrice.top else parent.top)
        if (isShowPrice) end.linkTo(anchor = parent.end)
        else {
            start.linkTo(parent.start)
            // Linked to both parent top and bottom, the element is centred in the parent above
            // this 16 dp margin.
            bottom.linkTo(anchor = parent.bottom, margin = 16.dp)
        }
    }
}
