/*
 * Puts an element directly under the referenced text with no margin and lines up their start
 * edges; neither its end nor its bottom is linked.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AddGstNoTextConstraints(
    private val textAddGST: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(textAddGST.start)
            top.linkTo(textAddGST.bottom)
        }
    }
}
