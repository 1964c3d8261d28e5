/*
 * Places an element under the search bar, inset 16dp from both of its side edges and 24dp below
 * its bottom. The search bar reference must come from the same ConstraintLayout.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceMapBelowSearchBarConstraints(
    private val searchBar: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {
    override fun invoke(layout: ConstrainScope) = with(layout) {
        start.linkTo(searchBar.start, margin = 16.dp)
        top.linkTo(searchBar.bottom, margin = 24.dp)
        end.linkTo(searchBar.end, margin = 16.dp)
    }
}
