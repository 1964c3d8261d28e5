/*
 * Builds the wallet screen as one scrolling list: a top bar, the balance card, a
 * recent-transactions header, then a paged list of credit and debit transactions. WalletScreen
 * starts the balance and transaction loads once, and WalletScreenContent renders the balance state
 * and the paging flow that WalletViewModel exposes. The transaction rows depend on the paging
 * refresh state, which picks between shimmer placeholders, a retry section, an empty section or
 * keyed cards. AddMoneySection and AddMoneySuggestion share the view model's amount. Typing and
 * tapping a suggestion both go through onAmountChange, and isValidAmount decides whether the
 * proceed button is enabled.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import androidx.paging.compose.LazyPagingItems

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.AddOrPaidWalletCard
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.SimpleButtonWithBorder
import com.solnerio.android.ui.components.TextWithLeadingIcon
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import com.solnerio.data.pojo.sharedmodels.Price

@Composable
fun WalletScreen(
    viewModel: WalletViewModel,
    loginError: () -> Unit,
    appNavigationViewModel: AppNavigationViewModel,
    onProceedButtonClicked: (price: Price) -> Unit
) {
    // Keyed on Unit, so the effect runs when the screen enters composition and not on each
    // recomposition. Analytics and both network loads are therefore not repeated while the user
    // scrolls or types. loginError is handed to the balance request rather than called here.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Wallet Screen")
        viewModel.getWalletBalance(loginError)
        viewModel.getWalletTransactionsCreditDebit()
    }
    WalletScreenContent(viewModel, loginError, appNavigationViewModel, onProceedButtonClicked)
}

@Composable
private fun WalletScreenContent(
    viewModel: WalletViewModel,
    loginError: () -> Unit,
    appNavigationViewModel: AppNavigationViewModel,
    onProceedButtonClicked: (price: Price) -> Unit
) {
    // Collection stops while the lifecycle is below STARTED. Reading value here subscribes this
    // composable, so a new balance response recomposes the list.
    val walletBalanceResponse = viewModel.getWalletBalanceResponseFlow.collectAsStateWithLifecycle().value
    // The paging items are collected here and passed down, so the header items and the transaction
    // rows read the same LazyPagingItems instance.
    val walletTransactions = viewModel.walletTransactionsFlow.collectAsLazyPagingItems()
    val context = LocalContext.current

    // The header rows are fixed single items. transactionsSection then appends into the same
    // LazyColumn scope, so everything scrolls as one list.
    LazyColumn(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        item {
            WalletTopBarItem(context).run { Content() }
        }
        item {
            WalletBalanceItem(walletBalanceResponse, viewModel, loginError).run { Content() }
        }
        item {
            RecentTransactionsItem(viewModel, appNavigationViewModel, onProceedButtonClicked).run { Content() }
        }
        transactionsSection(walletTransactions)
    }
}

/**
 * This is a LazyListScope extension rather than a composable because it emits list items. Only the
 * refresh state is checked, so append loading or append errors change nothing here.
 */
private fun LazyListScope.transactionsSection(transactions: LazyPagingItems<WalletTransactionsCreditDebitResponse>) {
    when (transactions.loadState.refresh) {
        is LoadState.Loading -> {
            // Four shimmer rows stand in for the first page while it is loading.
            items(4, itemContent = WalletScreenSingletons.transactionShimmerRow)
        }

        is LoadState.Error -> {
            // A failed first load becomes a single full-width error item, and its retry action is
            // built from the same paging items.
            item {
                ShowErrorSection(
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = LazyPagingRetryAction(transactions)
                )
            }
        }

        is LoadState.NotLoading -> {
            // After a successful refresh with no rows, the empty section is shown instead of an
            // empty list.
            if (transactions.itemCount <= 0) {
                item(content = WalletScreenSingletons.emptyTransactionsSection)
            } else {
                items(
                    count = transactions.itemCount,
                    key = transactions.itemKey {
                        // The key is derived from the transaction id, so each row's state follows
                        // its transaction when pages load or shift. itemKey falls back to an
                        // index-based key for rows that are not loaded yet.
                        it.id.hashCode()
                    },
                    contentType = transactions.itemContentType()
                ) { index ->
                    AddOrPaidWalletCard(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
                        transactions[index]!!
                    )
                    // A divider follows every card, including the last one, and is inset 16 on
                    // each side with a gap above.
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space16
                            ),
                        color = MaterialTheme.colorScheme.outline
                    )
                }
            }
        }
    }
}

@Composable
internal fun AddMoneySection(
    modifier: Modifier,
    viewModel: WalletViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    onProceedButtonClicked: (price: Price) -> Unit
) {
    // The children stack vertically: title, subtitle 4dp below it, field 16dp below that,
    // suggestions 16dp further down, and the button 32dp lower.
    ConstraintLayout(modifier) {
        val (addMoneyTitle, addMoneySubtitle, amountField, addSuggestion, proceedButton) = createRefs()
        Text(
            text = stringResource(R.string.add_money_to_wallet_static),
            modifier = Modifier.constrainAs(addMoneyTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = stringResource(R.string.enter_amount_to_recharge),
            modifier = Modifier.constrainAs(addMoneySubtitle) {
                start.linkTo(parent.start)
                top.linkTo(addMoneyTitle.bottom, 4.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
        )

        // The amount is collected inside this layout, so each edit recomposes the field and
        // re-evaluates the button's enabled state.
        val amount = viewModel.amount.collectAsStateWithLifecycle()
        OutlinedInputField(
            modifier = Modifier.constrainAs(amountField) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the field between the parent's start and end instead
                // of wrapping its content.
                width = Dimension.fillToConstraints
                top.linkTo(addMoneySubtitle.bottom, 16.dp)
            },
            value = amount.value,
            onValueChange = viewModel::onAmountChange,
            placeholder = R.string.blank_placeholder
        )

        AddMoneySuggestion(
            modifier = Modifier.constrainAs(addSuggestion) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                top.linkTo(amountField.bottom, 16.dp)
            },
            viewModel
        )

        SimpleButtonWithBorder(
            modifier = Modifier.constrainAs(proceedButton) {
                // Only the top edge is linked, so with no horizontal link the button sits at the
                // parent's start.
                top.linkTo(addSuggestion.bottom, 32.dp)
            },
            caption = R.string.proceed,
            enabled = viewModel.isValidAmount(),
            MaterialTheme.space.space10,
            {},
            // The Price is built from the view model's amount at click time.
            AddMoneyProceedAction(appNavigationViewModel, onProceedButtonClicked, viewModel)
        )
    }
}

@Composable
internal fun AddMoneySuggestion(modifier: Modifier, viewModel: WalletViewModel) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space5)
    ) {
        // Suggestions wrap onto new lines when they exceed the row width, spaced by space5.
        for (i in viewModel.addAmountSuggestion.indices) {
            TextWithLeadingIcon(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.extraSmall)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable {
                        // The tapped suggestion is passed as text to onAmountChange, the same path
                        // typing uses. For example, a suggestion of 500 sends "500", which then
                        // drives isValidAmount and the proceed button.
                        viewModel.onAmountChange(viewModel.addAmountSuggestion[i].toString())
                    },
                vector = Icons.Outlined.Add,
                color = MaterialTheme.colorScheme.primary,
                iconSize = MaterialTheme.space.space24,
                iconStartPadding = MaterialTheme.space.space4,
                textPadding = MaterialTheme.space.space3,
                text = stringResource(id = R.string.rs_balance, viewModel.addAmountSuggestion[i]),
                textStartPadding = MaterialTheme.space.space4,
                style = MaterialTheme.typography.bodySmall,
                textColor = MaterialTheme.colorScheme.primary
            )
        }
    }
}
