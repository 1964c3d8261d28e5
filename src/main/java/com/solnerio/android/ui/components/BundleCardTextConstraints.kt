/*
 * Links an element's start and end to the given reference's start and end, and its top 12dp under
 * that reference's bottom. BundleCard uses it to hang the visits text under the badge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the text centred below the given reference.
class BundleCardTextConstraints(
    private val textSpaceType: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(textSpaceType.start)
            top.linkTo(textSpaceType.bottom, 12.dp)
            end.linkTo(textSpaceType.end)
        }
    }
}
