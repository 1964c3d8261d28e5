/*
 * Places the phone field 16dp below the slider dots and 16dp in from each side of the parent. Its
 * width stretches between those links, so in a 360dp-wide parent it is 328dp wide.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhoneFieldConstraints(
    private val sliderDots: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.top.linkTo(sliderDots.bottom, margin = 16.dp)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.width = Dimension.fillToConstraints
    }
}
