/*
 * Constraint block that pins the element near spaceImages' top-start corner. It sits 6dp below the
 * top, and the -10dp start margin shifts its start edge 10dp from spaceImages' start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeSpaceImagesOffsetConstraints(
    private val spaceImages: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(spaceImages.start, margin = (-10).dp)
            top.linkTo(spaceImages.top, margin = 6.dp)
        }
    }
}
