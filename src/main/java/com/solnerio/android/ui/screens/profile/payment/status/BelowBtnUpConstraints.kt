/*
 * Places an element 24dp below the given reference. It spans from 16dp inside the parent's start
 * to the parent's end, with no end margin, so a 360dp parent gives a width of 344dp. Its height
 * follows its content.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowBtnUpConstraints(private val btnUp: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(btnUp.bottom, margin = 24.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
