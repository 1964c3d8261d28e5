/*
 * Places a child 24dp after the given key reference, aligns it with the key's top and bottom, and
 * stretches it to the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KeyValueTextConstraints(
    private val textKey: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = textKey.end,
            margin = 24.dp
        )
        constrainScope.top.linkTo(
            anchor = textKey.top
        )
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end
        )
        constrainScope.bottom.linkTo(
            anchor = textKey.bottom
        )
        // fillToConstraints sets the width to the space between the two horizontal anchors. For
        // example, with a 360dp parent and a key ending at 100dp, the width is 360 − 100 − 24 =
        // 236dp.
        constrainScope.width = Dimension.fillToConstraints
    }
}
