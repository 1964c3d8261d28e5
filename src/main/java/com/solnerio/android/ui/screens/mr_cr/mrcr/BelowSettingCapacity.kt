/*
 * Constraint block that puts an element 16 dp below the setting-capacity reference and stretches
 * it between the parent's start and end edges.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowSettingCapacity(
    private val settingCapacity: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.top.linkTo(
            anchor = settingCapacity.bottom,
            margin = 16.dp,
        )
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        // Because start and end are both linked, fillToConstraints makes the width the parent
        // width minus 32 dp, the two 16 dp margins.
        scope.width = Dimension.fillToConstraints
    }
}
