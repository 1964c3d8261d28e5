/*
 * Places a fixed-height input 12 dp below the given reference, sharing that reference's start and
 * end edges.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class EmailFieldConstraints(private val textEnterEmail: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textEnterEmail.start)
            top.linkTo(textEnterEmail.bottom, margin = 12.dp)
            end.linkTo(textEnterEmail.end)
            // The width matches the reference's own span, and the height stays at 48 dp whatever
            // the content.
            width = Dimension.fillToConstraints
            height = Dimension.value(48.dp)
        }
    }
}
