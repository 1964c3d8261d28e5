/*
 * Pins the value's end edge to the parent's end and links top and bottom to the parent's, so it
 * sits vertically centered opposite the label.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.constraintlayout.compose.ConstrainScope

internal object KeyValueTextWhiteBoldValueConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
