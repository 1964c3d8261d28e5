/*
 * Asks the view model to fetch the user profile on each call.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

internal class AccessCardUserProfileAction(private val viewModel: AccessCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getUserProfile()
    }
}
