/*
 * Adds corporate membership rows to a lazy list: start date always first, then total and remaining
 * visits, with each row class wrapping the same response and drawn through its Content extension.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse

internal class CorporateMembershipItems(private val membership: CorporateMembershipResponse) {
    fun LazyListScope.Items() {
        item { with(CorporateStartDateItem(membership)) { Content() } }
        // Only show totalVisits for non-All-Access memberships
        if (membership.isAllAccess == false) {
          item { with(CorporateTotalVisitsItem(membership)) { Content() } }
        }
        // Show remainingVisits only for non-All-Access
        if (membership.isAllAccess == false) {
          item { with(CorporateRemainingVisitsItem(membership)) { Content() } }
        }
    }
}
