/*
 * Anchors an element to the parent's start and links its top to textName's top and its bottom to
 * textPhone's bottom. This centres the element on that text block, as the card does with its
 * avatar.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DesignationCardNameConstraints(
    private val textName: ConstrainedLayoutReference,
    private val textPhone: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(textName.top)
            bottom.linkTo(textPhone.bottom)
        }
    }
}
