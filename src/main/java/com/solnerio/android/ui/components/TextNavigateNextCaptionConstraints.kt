/*
 * Puts an element 16dp after the end of textCaption and centres it vertically in the parent by
 * linking both top and bottom, with a fixed 20dp height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextNavigateNextCaptionConstraints(
    private val textCaption: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textCaption.end, 16.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            height = Dimension.value(20.dp)
        }
    }
}
