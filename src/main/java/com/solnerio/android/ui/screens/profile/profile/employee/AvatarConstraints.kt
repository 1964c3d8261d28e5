/*
 * Acts as a ConstraintLayout constraint block that pins an element's start to the parent's start
 * and its top to the name text's top.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AvatarConstraints(private val nameText: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(nameText.top)
        }
    }
}
