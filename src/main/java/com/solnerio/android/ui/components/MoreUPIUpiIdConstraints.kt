/*
 * Starts the UPI id text 8 dp after the image's end and links its top and bottom to the image,
 * which centres it vertically on that image.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MoreUPIUpiIdConstraints(private val upiCircleImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(upiCircleImage.top)
        scope.start.linkTo(upiCircleImage.end, 8.dp)
        scope.bottom.linkTo(upiCircleImage.bottom)
    }
}
