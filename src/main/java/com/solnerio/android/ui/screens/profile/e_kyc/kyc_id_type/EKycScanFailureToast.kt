/*
 * Shows a fixed retry toast; the scope is only a receiver for apply and launches nothing.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type

import com.solnerio.android.ui.utils.helper.Helper
import kotlinx.coroutines.CoroutineScope

class EKycScanFailureToast {
    suspend fun showError(scope: CoroutineScope) {
        scope.apply {
            Helper.showToast("Something went wrong please try again!")
        }
    }
}
