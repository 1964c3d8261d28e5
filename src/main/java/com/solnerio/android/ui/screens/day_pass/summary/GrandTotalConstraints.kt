/*
 * Aligns a composable's end with the divider's end and centres it vertically on textGrandTotal, so
 * the two share one row.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GrandTotalConstraints(private val totalPriceDivider : ConstrainedLayoutReference,
                            private val textGrandTotal: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(totalPriceDivider.end)
            // Without margins, linking both top and bottom splits any height difference evenly.
            top.linkTo(textGrandTotal.top)
            bottom.linkTo(textGrandTotal.bottom)
        }
    }
}
