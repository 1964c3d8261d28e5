/*
 * Places an element 15 dp after spaceImageRight's end, with its top on textDayPass's bottom, so it
 * sits directly under the day pass label.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceMediumCardDayPassConstraints(private val spaceImageRight: ConstrainedLayoutReference, private val textDayPass: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(spaceImageRight.end, margin = 15.dp)
        constrainAs.top.linkTo(textDayPass.bottom)
    }
}
