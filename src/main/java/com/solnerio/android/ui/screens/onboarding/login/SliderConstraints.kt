package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Needs no sibling references, so one shared object serves every composition.
 */
internal object SliderConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 16.dp)
        p1.top.linkTo(p1.parent.top, margin = 16.dp)
        p1.end.linkTo(p1.parent.end, margin = 16.dp)
        // Fills the width between the 16dp start and end insets.
        p1.width = Dimension.fillToConstraints
    }
}
