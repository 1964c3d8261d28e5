/*
 * A constraint block that places an element to the right of textKey with a 5 dp gap and centres it
 * vertically in the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class KeyValueTextConstraints(private val textKey: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            start.linkTo(textKey.end, 5.dp)
            // fillToConstraints makes the width the space between textKey's end plus 5 dp and the
            // parent's end.
            width = Dimension.fillToConstraints
        }
    }
}
