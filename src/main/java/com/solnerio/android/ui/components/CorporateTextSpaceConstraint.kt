/*
 * Sizes an element to a fixed 11 by 11 dp box. It starts 5 dp in from the location icon's start,
 * and its top sits 10 dp below the bottom of the textSpaceAddress reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CorporateTextSpaceConstraint(
    private val iconLocation: ConstrainedLayoutReference,
    private val textSpaceAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(iconLocation.start, margin = 5.dp)
        scope.top.linkTo(textSpaceAddress.bottom, margin = 10.dp)
        scope.width = Dimension.value(11.dp)
        scope.height = Dimension.value(11.dp)
    }
}
