/*
 * Lazy-list item that emits the add-money section followed by the recent-transactions heading. The
 * view model, navigation view model and proceed callback are only handed on to AddMoneySection.
 * Content is an extension on LazyItemScope, so it can only be called inside a lazy list's item
 * block.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.Price

class RecentTransactionsItem(
    private val viewModel: WalletViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val onProceedButtonClicked: (Price) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {

        // The section gets full width and the theme's space24 top padding, and receives the same
        // proceed callback this item was built with.
        AddMoneySection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            viewModel = viewModel,
            appNavigationViewModel = appNavigationViewModel,
            onProceedButtonClicked = onProceedButtonClicked
        )

        // The heading has padding on the start, top and end but none at the bottom, and takes its
        // colour and type style from the current MaterialTheme.
        Text(
            text = stringResource(R.string.recent_transactions),
            modifier = Modifier
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
