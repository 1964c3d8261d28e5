/*
 * Chooses an element's constraints from whether the space entity has any passes: beside the day
 * pass row when it has some, otherwise under the opening text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.solnerio.data.local.room.entity.SpaceDataEntity

internal class SpaceMediumCardPassConstraints(
    private val spaceDataResponse: SpaceDataEntity,
    private val spaceImageRight: ConstrainedLayoutReference,
    private val textOpen: ConstrainedLayoutReference,
    private val textDayPassPrice: ConstrainedLayoutReference,
    private val textDayPass: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        // A null passes list fails this check the same way an empty one does, so it takes the else
        // branch.
        if (spaceDataResponse.passes?.isNotEmpty() == true)
        {
            // Linking both top and bottom to textDayPass centres the element vertically on that
            // row, 25 dp after the price.
            constrainAs.start.linkTo(textDayPassPrice.end, margin = 25.dp)
            constrainAs.top.linkTo(textDayPass.top)
            constrainAs.bottom.linkTo(textDayPass.bottom)
        }
        else {
            constrainAs.start.linkTo(spaceImageRight.end, margin = 15.dp)
            constrainAs.top.linkTo(textOpen.bottom, margin = 5.dp)
        }
    }
}
