/*
 * Renders the header's expand or collapse button. It anchors itself to the top end of the shared
 * ConstraintLayout scope and calls the supplied callback when tapped. The expansion flag is passed
 * straight to the icon, so this class holds no state of its own.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class BillingDetailsLabelSectionToggleButton(
    private val onShowMoreLessClicked: () -> Unit,
    private val scope: ConstraintLayoutScope,
    private val billingDetailsDropDownIcon: ConstrainedLayoutReference,
    private val isExpanded: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click is forwarded unchanged; updating isExpanded is left to the callback's owner.
        IconButton(
            onClick = onShowMoreLessClicked,
            modifier = with(scope) {
                // The anchors go into the same scope as the label, so both appear in one
                // constraint snapshot.
                Modifier.constrainAs(
                    ref = billingDetailsDropDownIcon,
                    constrainBlock = BILLING_DETAILS_LABEL_SECTION_TOP_END_ANCHORS
                )
            }
        ) {
            // The icon is composed directly, in place, as the button's content.
            BillingDetailsLabelSectionExpandIcon(
                isExpanded = isExpanded
            ).invoke()
        }
    }
}
