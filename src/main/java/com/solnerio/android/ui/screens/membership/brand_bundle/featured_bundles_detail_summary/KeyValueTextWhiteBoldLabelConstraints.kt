/*
 * Pins the label's start edge to the parent's start and links both its top and bottom to the
 * parent's, which centers it vertically.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.constraintlayout.compose.ConstrainScope

internal object KeyValueTextWhiteBoldLabelConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
