/*
 * Constrains the detail screen's main content: start, top and end go to the parent, the bottom
 * anchor depends on detail.screen, and both axes stretch between those anchors.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.ui.navigation.pojo.SpaceDetail

private class SpaceDetailConstrainer(
    private val detail: com.solnerio.android.ui.navigation.pojo.SpaceDetail,
    private val btn: ConstrainedLayoutReference,
) : ((ConstrainScope) -> Unit) {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // Outside the explore flow the content stops above the button
        if (detail.screen != "ExploreType"){
            // Any screen value other than the exact string ExploreType takes this branch.
            constrainScope.bottom.linkTo(btn.top)
        }else{
            constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        }
        // Height therefore follows the bottom anchor picked above.
        constrainScope.height = Dimension.fillToConstraints
        constrainScope.width = Dimension.fillToConstraints
    }

}
