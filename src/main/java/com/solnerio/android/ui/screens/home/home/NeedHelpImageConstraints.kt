/*
 * Anchors the help image to the parent's end edge, 13 dp below the title text, with its bottom
 * aligned to the bottom of the learn-more button.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NeedHelpImageConstraints(
    private val txtNeedHelp: ConstrainedLayoutReference,
    private val btnLearnMore: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(txtNeedHelp.bottom, 13.dp)
            end.linkTo(parent.end)
            bottom.linkTo(btnLearnMore.bottom)
        }
    }

}
