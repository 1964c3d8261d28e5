/*
 * Handles the registration call's result. On success it opens the OTP bottom sheet through the
 * view model. On error it toasts the server message on the main dispatcher. Any other result kind
 * is ignored.
 */
package com.solnerio.android.ui.screens.onboarding.register

import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.remote.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterResultHandler(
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
