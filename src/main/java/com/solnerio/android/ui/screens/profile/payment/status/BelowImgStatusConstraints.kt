/*
 * Places an element 28dp below the given reference and stretches its width between 16dp side
 * margins, so a 360dp-wide parent leaves 328dp. Height is not set, so it follows the content.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowImgStatusConstraints(private val imgStatus: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(imgStatus.bottom, margin = 28.dp)
            width = Dimension.fillToConstraints
        }
    }
}
