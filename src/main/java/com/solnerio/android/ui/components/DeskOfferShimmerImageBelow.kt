/*
 * Places a bar under the image, aligned with its start, 12dp below it, at a fixed 70dp by 16dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferShimmerImageBelow(
    private val deskImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(deskImage.start)
            top.linkTo(deskImage.bottom, 12.dp)
            // The fixed width keeps this bar from stretching, unlike the bars constrained below
            // it.
            width = Dimension.value(70.dp)
            height = Dimension.value(16.dp)
        }
    }
}
