/*
 * Places an element 8 dp after the end of the referenced circle wallet image and centres it
 * vertically on that image by linking both its top and its bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class WalletImageConstraints(private val circleWalletImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = circleWalletImage.top)
        scope.start.linkTo(anchor = circleWalletImage.end, margin = 8.dp)
        scope.bottom.linkTo(anchor = circleWalletImage.bottom)
    }

}
