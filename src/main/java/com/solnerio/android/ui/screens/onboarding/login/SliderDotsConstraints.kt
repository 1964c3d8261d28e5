package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SliderDotsConstraints(
    private val slider: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Start and end both link to the parent with no width set, so the dots keep their own width
     * and sit centred, 16dp below the slider.
     */
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.top.linkTo(slider.bottom, margin = 16.dp)
        p1.end.linkTo(p1.parent.end)
    }
}
