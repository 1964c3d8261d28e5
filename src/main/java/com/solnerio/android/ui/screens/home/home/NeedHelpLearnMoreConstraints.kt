/*
 * Pins the learn-more button to the parent's start edge, directly under the help-centre text.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NeedHelpLearnMoreConstraints(private val txtHelpCentre: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(txtHelpCentre.bottom)
            // With both top and bottom linked, the button is centred vertically between the text
            // and the parent bottom.
            bottom.linkTo(parent.bottom)
        }
    }

}
