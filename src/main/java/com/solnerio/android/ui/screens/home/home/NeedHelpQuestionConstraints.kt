/*
 * Places the question text 12 dp from the parent's start edge and 12 dp below the title. No end
 * link is set, so its width wraps its content.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NeedHelpQuestionConstraints(private val txtNeedHelp: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, 12.dp)
            top.linkTo(txtNeedHelp.bottom, 12.dp)
        }
    }

}
