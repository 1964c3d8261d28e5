/*
 * Pins a bullet to its parent's start edge in a ConstraintLayout, offset 6 dp down from the top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BulletPointBulletConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            // The 6 dp top margin is the bullet's only vertical offset.
            top.linkTo(parent.top, 6.dp)
        }
    }
}
