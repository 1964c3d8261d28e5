/*
 * Places an element 4dp after the end of the given add-GST reference and aligns its bottom with
 * that reference's bottom, keeping both on one row.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AddGstNoTextConstraints(
    private val textAddGST: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(textAddGST.end, 4.dp)
        constrainScope.bottom.linkTo(textAddGST.bottom)
    }
}
