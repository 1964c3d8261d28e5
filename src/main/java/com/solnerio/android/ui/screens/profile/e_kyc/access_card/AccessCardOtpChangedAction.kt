/*
 * Forwards each OTP text change, unchanged, to the view model's onOtpChanged handler.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

internal class AccessCardOtpChangedAction(private val viewModel: AccessCardViewModel) :
    (String) -> Unit {
    override fun invoke(otp: String) {
        viewModel.onOtpChanged(otp)
    }
}
