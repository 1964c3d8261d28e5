/*
 * Stacks a fixed 165 by 12dp element under the first address text, 5dp below its bottom and flush
 * with its start edge, as a block for Modifier.constrainAs.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceAddress1Constraints(private val textSpaceAddress1: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = textSpaceAddress1.start)
            top.linkTo(anchor = textSpaceAddress1.bottom, margin = 5.dp)
            width = Dimension.value(165.dp)
            height = Dimension.value(12.dp)
        }
    }
}
