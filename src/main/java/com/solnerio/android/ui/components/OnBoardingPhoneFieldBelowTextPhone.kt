/*
 * Places a field directly under the textPhone reference, with its start edge aligned to
 * textPhone's start, a 15 dp gap below it and a fixed 56 dp height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class OnBoardingPhoneFieldBelowTextPhone(private val textPhone: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainObject: ConstrainScope) {
        with(constrainObject) {
            start.linkTo(
                anchor = textPhone.start,
            )
            top.linkTo(
                anchor = textPhone.bottom,
                margin = 15.dp,
            )
            // The width follows the horizontal constraints rather than the content.
            width = Dimension.fillToConstraints
            height = Dimension.value(dp = 56.dp)
        }
    }
}
