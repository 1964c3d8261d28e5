/*
 * Lays a field out 8 dp to the right of the countryCode reference and stretches it to the parent's
 * end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class OnBoardingPhoneFieldCountryCodeConstraints(private val countryCode: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainObject: ConstrainScope) {
        with(constrainObject) {
            start.linkTo(
                anchor = countryCode.end,
                margin = 8.dp,
            )
            end.linkTo(parent.end)
            // No height is set, so linking both top and bottom centres the field vertically on the
            // country code.
            top.linkTo(countryCode.top)
            bottom.linkTo(countryCode.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
