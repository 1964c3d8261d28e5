/*
 * Lazy-list item that renders the wallet balance section from a Result<Price>. Its retry asks the
 * view model to fetch the balance again, passing along the login-error callback.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.WalletSection
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result

class WalletBalanceItem(
    private val response: Result<Price>,
    private val viewModel: WalletViewModel,
    private val loginError: () -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        WalletSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            walletBalanceAmount = (response as? Result.Success)?.body?.actualAmount ?: 0.0,
            result = response,
            onRetryBtnClicked = { viewModel.getWalletBalance(loginError) }
        )
    }
}
