/*
 * Navigates to the manual check-in route, built from the membership's space name, the given
 * address string and the membership id, ending with the corporate segment.
 */
package com.solnerio.android.ui.components

import android.net.Uri
import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse

class CorporateFixedMembershipNavigateAction(
    private val controller: NavController,
    private val membership: CorporateMembershipResponse,
    private val spaceAddressByteArray: String
) : () -> Unit {
    override fun invoke() {
        // Uri.encode escapes slashes and spaces so each value stays one path segment; a null id
        // throws here.
        controller.navigate("ManualCheckInMembershipScreen/" + Uri.encode(membership.spaceName) + "/${Uri.encode(spaceAddressByteArray)}/${membership.id!!}/corporate")
    }
}
