/*
 * Builds the submit handler for a manual check-in. It wraps the visitor's name and location in a
 * request, chooses the corporate or the fixed-membership endpoint on the view model, and passes
 * along the matching navigation callback that builds the confirmation route.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.navigation.NavController
import com.solnerio.data.pojo.request_model.CorporateFixedMembershipRequest
import com.solnerio.data.pojo.request_model.MembershipManualCheckIn
import com.solnerio.data.pojo.request_model.MembershipManualCheckInRequest

/**
 * Every value is captured when the action is constructed, so the request uses the name and
 * location held at that time, not any later edits.
 */
class SubmitCheckInAction(
    private val isCorporate: String,
    private val viewModel: MembershipManualCheckInViewModel,
    private val membershipId: String,
    private val employeeId: String?,
    private val visitorFullName: String,
    private val currentLocation: String?,
    private val navController: NavController,
    private val spaceName: String
) : () -> Unit {

    override fun invoke() {
        // This is an exact, case-sensitive string match. Any other value, including "Corporate" or
        // an empty string, takes the fixed-membership branch.
        if (isCorporate == "corporate") {
            // Only the corporate request carries employeeId, which may be null. Its navigation
            // callback goes to the view model together with the request.
            viewModel.postCorporateFixedMembershipCheckInRequest(
                CorporateFixedMembershipRequest(
                    membershipId,
                    employeeId,
                    MembershipManualCheckIn(
                        visitorFullName,
                        currentLocation
                    )
                ),
                NavigateToCorporateConfirmation(
                    navController = navController,
                    spaceName = spaceName
                )
            )
        } else {
            // Here employeeId is dropped, and the request holds only the membership id and the
            // check-in details.
            viewModel.postFixedMembershipCheckInRequest(
                MembershipManualCheckInRequest(
                    membershipId,
                    MembershipManualCheckIn(
                        visitorFullName,
                        currentLocation
                    )
                ),
                NavigateToFixedConfirmation(
                    navController = navController,
                    spaceName = spaceName
                )
            )
        }
    }
}
