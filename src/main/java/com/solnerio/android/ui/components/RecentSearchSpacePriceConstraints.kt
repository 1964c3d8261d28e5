/*
 * Places an element directly after the dayPassPrice reference's end and ties their bottom edges
 * together, so both end at the same bottom line.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecentSearchSpacePriceConstraints(
    private val dayPassPrice: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(thisConstrainAs: ConstrainScope) {
        thisConstrainAs.start.linkTo(
            anchor = dayPassPrice.end
        )
        thisConstrainAs.bottom.linkTo(
            anchor = dayPassPrice.bottom
        )
    }
}
