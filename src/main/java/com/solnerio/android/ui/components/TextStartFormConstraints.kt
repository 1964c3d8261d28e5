/*
 * Constraint block that lines an element up with the text-start reference's start edge and links
 * its top to that reference's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextStartFormConstraints(private val textStartForm: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textStartForm.start)
            // The margin here is minus one dp, not a positive gap like the other links in these
            // blocks.
            top.linkTo(textStartForm.bottom, (-1).dp)
        }
    }
}
