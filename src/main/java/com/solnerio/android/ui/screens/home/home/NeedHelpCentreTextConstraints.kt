/*
 * Places the help-centre text 6 dp below the question, left-aligned with it and bounded on the
 * right by the image's start edge.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NeedHelpCentreTextConstraints(
    private val txtQuestion: ConstrainedLayoutReference,
    private val imgNeedHelp: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(txtQuestion.start)
            end.linkTo(imgNeedHelp.start)
            top.linkTo(txtQuestion.bottom, 6.dp)
            // The width stretches across the start and end anchors, so long text wraps before it
            // reaches the image.
            width = Dimension.fillToConstraints
        }
    }
}
