/*
 * Forwards each OTP string to onOtpChanged after casting the receiver to LoginViewModel.
 */
package com.solnerio.android.ui.screens.onboarding.login

private class OtpChangedReference(private val receiver: Any?) : (String) -> Unit{
	override fun invoke(otp: String) {
		(receiver as LoginViewModel).onOtpChanged(otp)
	}
}
