/*
 * Click handler for the add-money proceed button that records an analytics event, then hands the
 * wallet view model's add-amount price to the supplied callback.
 */
package com.solnerio.android.ui.screens.profile.wallet

import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.sharedmodels.Price

class AddMoneyProceedAction(
    private val appNavigationViewModel: AppNavigationViewModel,
    private val onProceedButtonClicked: (Price) -> Unit,
    private val viewModel: WalletViewModel,
) : () -> Unit {

    override fun invoke() {
        appNavigationViewModel.weAnalytics.track("Wallet - Add money")
        onProceedButtonClicked(viewModel.getAddAmountPrice())
    }
}
