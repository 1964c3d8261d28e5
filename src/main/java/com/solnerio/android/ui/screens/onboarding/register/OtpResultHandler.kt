/*
 * Handles the result of an OTP request. On success it opens the OTP bottom sheet through the view
 * model. On error it shows the server's message as a toast on the main dispatcher. Any other
 * result does nothing.
 */
package com.solnerio.android.ui.screens.onboarding.register

import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.remote.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OtpResultHandler(
    private val viewModel: RegisterViewModel
) : suspend (Result<Unit>) -> Unit {
    override suspend operator fun invoke(result: Result<Unit>) {
        when (result) {
            is Result.Success -> viewModel.onOtpBottomSheetStateChanged(true)
            is Result.Error -> withContext(Dispatchers.Main) {
                Helper.showToast(result.errorResponse.error.message)
            }
            else -> {}
        }
    }
}
