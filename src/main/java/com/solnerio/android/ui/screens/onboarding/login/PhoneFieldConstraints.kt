package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhoneFieldConstraints(
    private val sliderDots: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Uses the same 16dp insets as the slider, so the phone field and slider have the same edges.
     */
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 16.dp)
        p1.top.linkTo(sliderDots.bottom, margin = 16.dp)
        p1.end.linkTo(p1.parent.end, margin = 16.dp)
        // Without this the field would keep its own width and be centred instead of spanning the
        // insets.
        p1.width = Dimension.fillToConstraints
    }
}
