/*
 * Constraint block that starts a child at lazyDataList's start, 16dp below it and 16dp above the
 * parent's bottom, with a fixed 36dp height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PersonalMLBundleCardConstraints(private val lazyDataList: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(lazyDataList.start)
        constrainAs.top.linkTo(lazyDataList.bottom, 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 16.dp)
        // With both top and bottom linked, the fixed height places the view between those anchors
        // rather than stretching it.
        constrainAs.height = Dimension.value(36.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}
