/*
 * Pins an element to the parent's end and links its top and bottom to deskImage's, so it sits
 * vertically centred against deskImage.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferCardDeskImageConstraints(
    private val deskImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(deskImage.top)
        end.linkTo(parent.end)
        bottom.linkTo(deskImage.bottom)
    }
}
