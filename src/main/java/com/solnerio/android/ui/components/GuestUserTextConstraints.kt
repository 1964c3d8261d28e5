/*
 * Places the name text 16 dp after the account image's end and aligns its top with the image's
 * top. It has no bottom or end link.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GuestUserTextConstraints(
    private val accountImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(accountImage.end, 16.dp)
        constrainScope.top.linkTo(accountImage.top)
    }
}
