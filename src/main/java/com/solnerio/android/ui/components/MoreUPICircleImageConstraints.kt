/*
 * Pins the constrained child to the parent's top and start edges, placing the circular image in
 * the top-start corner.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object MoreUPICircleImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
