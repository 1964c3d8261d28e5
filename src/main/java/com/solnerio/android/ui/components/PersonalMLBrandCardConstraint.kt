/*
 * Constraint block that aligns its target with lazyDataList's start, places it 16dp below that
 * reference and 16dp above the parent's bottom, and fixes its height at 36dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PersonalMLBrandCardConstraint(private val lazyDataList: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(lazyDataList.start)
        top.linkTo(lazyDataList.bottom, margin = 16.dp)
        bottom.linkTo(parent.bottom, margin = 16.dp)
        height = Dimension.value(36.dp)
        width = Dimension.fillToConstraints
    }
}
