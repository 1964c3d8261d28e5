/*
 * Lays out an element below spaceImage and to the left of textViewOn, 16dp from each, with its
 * width filling the gap between the parent's start and textViewOn.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageAndTextConstraints(
    private val spaceImage: ConstrainedLayoutReference,
    private val textViewOn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(spaceImage.bottom, margin = 16.dp)
            end.linkTo(textViewOn.start, margin = 16.dp)
            // For example, if textViewOn starts 200dp from the parent's start, the width is 200 -
            // 16 - 16 = 168dp.
            width = Dimension.fillToConstraints
        }
    }
}
