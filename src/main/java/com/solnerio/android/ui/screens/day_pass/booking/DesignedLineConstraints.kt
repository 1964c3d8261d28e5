/*
 * Anchors an element 20 dp from the parent's start and 24 dp below the given reference, with no
 * end constraint, so its size follows its content.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class DesignedLineConstraints(private val designedLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 20.dp)
            top.linkTo(designedLine.bottom, margin = 24.dp)
        }
    }
}
