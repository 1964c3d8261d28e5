/*
 * Places an element under the city reference with a 4 dp gap, starting at that reference's start
 * edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextCityConstraint (private val textCity: ConstrainedLayoutReference) :
        (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(textCity.start)
        p1.top.linkTo(textCity.bottom, 4.dp)
        // The end sits 16 dp inside the parent and the width fills the remaining span.
        p1.end.linkTo(p1.parent.end, margin = 16.dp)
        p1.width = Dimension.fillToConstraints
    }
}
