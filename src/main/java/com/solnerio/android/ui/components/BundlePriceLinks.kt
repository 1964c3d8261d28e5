/*
 * Places an element directly below the bundlePrice reference, with its horizontal edges tied to
 * that reference's edges.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * links for BundlePrice const layout
 *
 */
class BundlePriceLinks(private val bundlePrice: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(bundlePrice.start)
        constrainAs.end.linkTo(bundlePrice.end)
        // No width is set, so the element keeps its own width and is centered between
        // bundlePrice's start and end.
        constrainAs.top.linkTo(bundlePrice.bottom)
    }

}
