/*
 * Constraint block that places a child to the right of the given icon with a 12dp gap, stretching
 * to 16dp before the parent end, with its top and bottom matched to the icon.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HowItWorksCardIconConstraints(
    private val imageIcon: ConstrainedLayoutReference,
): ((ConstrainScope) -> Unit) by (
    {
        with(it) {
            start.linkTo(imageIcon.end, margin = 12.dp)
            top.linkTo(imageIcon.top)
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(imageIcon.bottom)
            // The width comes from the two horizontal links, not from the content.
            width = Dimension.fillToConstraints
        }
    }
)
