/*
 * Forwards every OTP text change to the register view model unchanged.
 */
package com.solnerio.android.ui.screens.onboarding.register

class OtpChangeForwarder(private val viewModel: RegisterViewModel) : (String) -> Unit {
    override fun invoke(otp: String) {
        viewModel.onOtpChanged(otp)
    }
}
