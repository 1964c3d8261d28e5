/*
 * Places the element that receives this scope directly above the referenced price text, with start
 * edges aligned and no margin, so its bottom sits on the text's top.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DayPassPriceConstraint(private val textDayPassPrice: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(textDayPassPrice.start)
            bottom.linkTo(textDayPassPrice.top)
        }
    }
}
