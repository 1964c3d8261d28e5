/*
 * Pins the constrained element 12dp inside the bottom-start corner of spaceImage, so it sits over
 * that image's lower-left area in left-to-right layouts.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class SpaceDetailImageConstraints(
    private val spaceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(spaceImage.start, 12.dp)
            bottom.linkTo(spaceImage.bottom, 12.dp)
        }
    }
}
