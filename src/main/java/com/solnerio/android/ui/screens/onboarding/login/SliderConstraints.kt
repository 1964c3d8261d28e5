/*
 * Pins the slider to the parent's top with a 16dp margin on the top, start and end.
 * fillToConstraints makes it span the parent width minus 32dp.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SliderConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.top.linkTo(scope.parent.top, margin = 16.dp)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.width = Dimension.fillToConstraints
    }
}
