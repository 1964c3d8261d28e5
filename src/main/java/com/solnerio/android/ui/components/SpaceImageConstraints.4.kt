/*
 * Places a fixed 75 by 10dp element 16dp under the space image, sharing its start edge. No bottom
 * link exists, so it keeps that top offset and does not centre vertically.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints relative to SpaceImage.
 */
class SpaceImageConstraints(private val spaceImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(spaceImage.start)
            top.linkTo(spaceImage.bottom, margin = 16.dp)
            width = Dimension.value(75.dp)
            height = Dimension.value(10.dp)
        }
    }
}
