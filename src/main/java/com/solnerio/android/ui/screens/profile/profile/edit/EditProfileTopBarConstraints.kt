/*
 * Places a fixed-size square 28 dp below the referenced top action bar, aligned with the bar's
 * start.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditProfileTopBarConstraints(
    private val topActionBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(topActionBar.start)
            top.linkTo(anchor = topActionBar.bottom, margin = 28.dp)
            // Fixed 44 dp values set the size regardless of the content, so any child larger than
            // 44 dp does not enlarge the element.
            width = Dimension.value(44.dp)
            height = Dimension.value(44.dp)
        }
    }
}
