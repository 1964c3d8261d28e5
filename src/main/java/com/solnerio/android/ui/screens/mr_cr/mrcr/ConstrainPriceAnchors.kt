/*
 * Places an element between the parent's top and the top edge of the given reference, centred
 * horizontally in the parent.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ConstrainScope.ConstrainPriceAnchors(
        price: ConstrainedLayoutReference
) {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(price.top)
}
