package com.solnerio.android.ui.screens.onboarding.login

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable forwarding one String to onOtpChanged on the LoginViewModel receiver.
 */
private class OtpChangedReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, LoginViewModel::class.java, "onOtpChanged", "onOtpChanged(Ljava/lang/String;)V", 0), (String) -> Unit{
	override fun invoke(p0: String) {
		(receiver as LoginViewModel).onOtpChanged(p0)
	}
}
