/*
 * Maps the outcome of an eKYC detail request to a navigation step or an error toast. An error
 * shows the generic failure message, loading does nothing, and a success is branched on its
 * kycStatus string compared against the KycStatus values.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.navigation.NavController
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.utils.enums.KycStatus
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.remote.Result

// Routes the user according to the KYC status returned by the server.
internal suspend fun handleEKycDetails(navController: NavController, result: Result<EKycDetailResponse>) {
    when (result) {
        is Result.Error -> {
            Helper.showToast(App.R().getString(R.string.something_went_wrong))
        }
        is Result.Loading -> {
        }
        is Result.Success -> {
            // A missing body or a missing status is treated the same as NotDone, which sends the
            // user to EKycScreen.
            val kycStatus = result.body?.kycStatus
            if (kycStatus != null && kycStatus != KycStatus.NotDone.value) {
                if (kycStatus != KycStatus.Progress.value) {
                    if (kycStatus != KycStatus.Rejected.value) {
                        // Progress and Rejected both lead to EKycConfirmationScreen. Only Done
                        // reaches the verified screen, and any other status value ends in the
                        // toast.
                        if (kycStatus == KycStatus.Done.value) {
                            navController.navigate("KycVerifiedAccessCardScree")
                        } else {
                            Helper.showToast(App.R().getString(R.string.something_went_wrong))
                        }
                    } else {
                        navController.navigate("EKycConfirmationScreen")
                    }
                } else {
                    navController.navigate("EKycConfirmationScreen")
                }
            } else {
                navController.navigate("EKycScreen")
            }
        }
    }
}
