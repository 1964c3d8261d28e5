/*
 * Places an element 16 dp below the top edge of the referenced saved-details text and lines up
 * their start edges, so the two overlap if that text is taller than 16 dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AddGstNoSavedDetailsConstraints(private val textSavedDetails: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(textSavedDetails.start)
            top.linkTo(textSavedDetails.top, margin = 16.dp)
        }
    }
}
