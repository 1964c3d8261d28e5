/*
 * Anchor rule that pins a child's top and end edges to its parent's top and end.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.constraintlayout.compose.ConstrainScope

internal val BILLING_DETAILS_LABEL_SECTION_TOP_END_ANCHORS: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}
