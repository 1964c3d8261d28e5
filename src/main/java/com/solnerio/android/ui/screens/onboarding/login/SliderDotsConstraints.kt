/*
 * Places the dots 16dp below the slider and links them to both parent edges with no margin. No
 * width is set, so they keep their own size and are centred horizontally.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SliderDotsConstraints(
    private val slider: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(slider.bottom, margin = 16.dp)
        scope.end.linkTo(scope.parent.end)
    }
}
