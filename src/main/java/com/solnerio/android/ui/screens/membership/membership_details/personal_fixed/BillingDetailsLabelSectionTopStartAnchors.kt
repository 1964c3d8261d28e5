/*
 * Anchor rule that pins a child's top and start edges to its parent's top and start.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.constraintlayout.compose.ConstrainScope

internal val BILLING_DETAILS_LABEL_SECTION_TOP_START_ANCHORS: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}
