/*
 * Places an element 5dp after the end of textSpaceType and stretches it between that reference's
 * top and bottom, so its height always matches textSpaceType's height while its width is left
 * unset.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceTypeConstraints(
    private val textSpaceType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(textSpaceType.top)
            bottom.linkTo(textSpaceType.bottom)
            start.linkTo(textSpaceType.end, margin = 5.dp)
            height = Dimension.fillToConstraints
        }
    }
}
