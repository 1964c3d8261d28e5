/*
 * Shows one drawable chosen from the membership's purchase type. On each composition the
 * composable reads purchaseType and maps it to one of three fixed resources.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solnerio.android.R
import com.solnerio.android.ui.utils.enums.MLPurchaseType
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse

internal class CorporateMLMembershipCardPurchaseIcon(
    private val membership: CorporateMembershipResponse,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // purchaseType is compared by equality against the value of each MLPurchaseType entry, not
        // the enum itself. It must hold that same representation to match, and the checks run in
        // order.
        val purchaseType = membership.purchaseType
        // Icon follows the purchase type; anything else counts as all access
        Image(
            painter = painterResource(
                id = if (purchaseType == MLPurchaseType.MR_CR.value) {
                    R.drawable.all_india_meeting_room
                } else if (purchaseType == MLPurchaseType.DAY_PASS.value) {
                    R.drawable.all_india_day_pass
                } else {
                    R.drawable.all_india_all_access
                }
            ),
            contentDescription = "space type icon",
        )
    }
}
