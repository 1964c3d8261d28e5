/*
 * Builds the "manage payment methods" screen: a scrolling list of wallet, card, UPI, net banking
 * and other-wallet sections, plus one modal bottom sheet that shows either an add-card form or an
 * add-UPI form. PaymentScreenContent owns all the state: the remembered sheet type and the bottom
 * sheet state, both driven through a coroutine scope from rememberCoroutineScope. The "add"
 * buttons in the sections call back up into it, and it sets the sheet type before it launches the
 * show call. The sheet's close button, a dismiss and the back key each launch a hide call on the
 * same state. The sheet forms chain keyboard focus from field to field, and the last field hides
 * the keyboard.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.TopActionBarTextWithLeftIcon
import com.solnerio.android.ui.components.WalletSection
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.PaymentBottomSheetType
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

/**
 * Public entry point. It only forwards the NavController; the sheet state and callbacks are
 * created in PaymentScreenContent.
 */
@Composable
fun PaymentScreen(navController: NavController) {
    PaymentScreenContent(controller = navController)
}

@Composable
private fun PaymentScreenContent(controller: NavController) {

    // Chooses which form the sheet shows. It starts as the card form and lasts across
    // recompositions, but it is plain remember, so it is not restored after a configuration change
    // or process death.
    val paymentBottomSheetType = remember {
        mutableStateOf<PaymentBottomSheetType>(PaymentBottomSheetType.CreditDebitCardBottomSheet)
    }

    val bottomSheetState = rememberModalBottomSheetState()
    // Sheet show and hide calls are launched from this scope so they run outside composition; the
    // scope is cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // The sheet is composed only while its state reports visible, and it is dropped from the
    // composition once it hides.
    if (bottomSheetState.isVisible){
        ShowBottomSheet(
            onDismissRequest = {
                if (bottomSheetState.isVisible){
                    // Checking isVisible again inside the lambda keeps a dismiss that arrives
                    // after the sheet has already hidden from launching another hide.
                    coroutineScope.launch {
                        hideSheetOnDismiss(bottomSheetState)
                    }
                }
            },
            sheetState = bottomSheetState,
            content = {
                PaymentBottomSheet(paymentBottomSheetType.value){
                    // Passed down as closeAction to whichever form is shown, so the close icon in
                    // either form hides the same sheet.
                    coroutineScope.launch {
                        hideSheetOnClose(bottomSheetState)
                    }
                }
            }
        )
    }

    // The handler is enabled only while the sheet is visible, so back first closes the sheet; when
    // no sheet is open, back falls through to the default handling.
    BackHandler(bottomSheetState.isVisible) {
        coroutineScope.launch {
            hideSheetOnBack(bottomSheetState)
        }
    }

    // Each add action writes the sheet type before it launches the show call, so the sheet content
    // reads the new type when it composes. Swapping these two steps could let the sheet open with
    // the previous form.
    PaymentContent(
        controller = controller,
        addCreditCardAction = {
            paymentBottomSheetType.value = PaymentBottomSheetType.CreditDebitCardBottomSheet
            coroutineScope.launch {
                showCardSheet(bottomSheetState)
            }
        },
        addUPIAccountAction = {
            paymentBottomSheetType.value = PaymentBottomSheetType.UPIBottomSheet
            coroutineScope.launch {
                showUpiSheet(bottomSheetState)
            }
        }
    )
}

@Composable
private fun PaymentContent(
    controller: NavController,
    addCreditCardAction: () -> Unit,
    addUPIAccountAction: () -> Unit
) {
    // fillMaxSize comes before verticalScroll, so the column takes the screen's size and the
    // content inside it scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopActionBarTextWithLeftIcon(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
            text = R.string.manage_payment_methods
        ) {
            // The top bar's back icon pops this screen off the navigation stack.
            controller.popBackStack()
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space25,
                    end = MaterialTheme.space.space16
                ),
            text = stringResource(id = R.string.wallet),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        // WalletSection gets a fixed balance of 0.0 and a Result.Loading(); nothing here passes
        // real wallet data to it.
        WalletSection(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(top = MaterialTheme.space.space16),
            walletBalanceAmount = 0.0,
            result = Result.Loading(),
            isShowBtnSetAsDefault = true
        )

        // Each section applies its own top padding, so the gap between sections is set here: 24
        // above cards, 32 above the other sections.
        CreditDebitCardSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            addAction = addCreditCardAction
        )

        UPIAccountSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space32),
            addAction = addUPIAccountAction
        )

        NetBankingSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space32)
        )

        // The last section carries the only bottom padding, space120, so the final items can
        // scroll clear of the bottom edge.
        ThirdPartyWalletSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.space.space32,
                    bottom = MaterialTheme.space.space120
                )
        )

    }

}

/**
 * A header, the card list and an "add" text button; the button's click goes straight to addAction,
 * which opens the card sheet.
 */
@Composable
private fun CreditDebitCardSection(
    modifier: Modifier,
    addAction: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            text = stringResource(R.string.credit_debit_cards),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        // The screen scrolls vertically, so this FlowColumn's height is unbounded and it never
        // wraps; its items stay in one column, spaced 24 apart.
        FlowColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24),
            horizontalArrangement = Arrangement.Center
        ) {
            // The list content is invoked with this FlowColumn's scope as its receiver, so
            // whatever it emits is laid out by this FlowColumn.
            PaymentScreenSingletons.cardList(this)
        }

        TextButton(
            onClick = addAction,
            modifier = Modifier.padding(
                start = MaterialTheme.space.space8,
                top = MaterialTheme.space.space14
            ),
            content = PaymentScreenSingletons.addCardButtonContent
        )
    }
}

/**
 * openUrl and removeAction default to no-ops; PaymentContent passes neither, so on this screen
 * both card buttons do nothing.
 */
@Composable
private fun UPIAccountSection(
    modifier: Modifier,
    addAction: () -> Unit,
    openUrl: () -> Unit = {},
    removeAction: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            text = stringResource(R.string.upi_accounts),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        FlowColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24),
            horizontalArrangement = Arrangement.Center
        ) {
            // openUrl is wired to the set-as-default button and removeAction to the delete button
            // of each UPI card.
            UpiAccountCards(onBtnSetAsDefaultClicked = openUrl, onBtnDeleteClicked = removeAction)
        }

        TextButton(
            onClick = addAction,
            modifier = Modifier.padding(
                start = MaterialTheme.space.space8,
                top = MaterialTheme.space.space14
            ),
            content = PaymentScreenSingletons.addUpiButtonContent
        )
    }
}

/**
 * Same header, list and add-button layout as the card section, but it takes no callback; its add
 * button has an empty onClick.
 */
@Composable
private fun NetBankingSection(
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            text = stringResource(R.string.net_banking),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        FlowColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24),
            horizontalArrangement = Arrangement.Center
        ) {
            PaymentScreenSingletons.netBankingList(this)
        }

        TextButton(
            onClick = {},
            modifier = Modifier.padding(
                start = MaterialTheme.space.space8,
                top = MaterialTheme.space.space14
            ),
            content = PaymentScreenSingletons.addBankButtonContent
        )
    }
}

/**
 * Header and wallet list only, with no add button.
 */
@Composable
private fun ThirdPartyWalletSection(
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            text = stringResource(R.string.other_wallets),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        FlowColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24),
            horizontalArrangement = Arrangement.Center
        ) {
            PaymentScreenSingletons.otherWalletList(this)
        }
    }
}

/**
 * Maps each sheet type to one form. Both forms get the same side and top padding and the same
 * closeAction; adding a new sheet type needs a branch here.
 */
@Composable
private fun PaymentBottomSheet(
    paymentBottomSheetType: PaymentBottomSheetType,
    closeAction: () -> Unit
) {
    when(paymentBottomSheetType){
        PaymentBottomSheetType.CreditDebitCardBottomSheet -> {
            DebitCreditCardBottomSheet(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        end = MaterialTheme.space.space16
                    ),
                closeAction = closeAction
            )
        }
        PaymentBottomSheetType.UPIBottomSheet -> {
            UPTBottomSheet(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        end = MaterialTheme.space.space16
                    ),
                closeAction = closeAction
            )
        }
    }
}

/**
 * The card form: name, number, valid-through and CVV fields, then an "add card" button whose
 * onClick is empty.
 */
@Composable
private fun DebitCreditCardBottomSheet(
    modifier: Modifier,
    closeAction: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Read once and passed to CardDetail, so one focus manager moves focus through all four
        // fields. With ImeAction.Next, each field's Next key moves on, in the order name, number,
        // valid-through, CVV.
        val focusManager = LocalFocusManager.current

        BottomSheetTopSection(
            modifier = Modifier.fillMaxWidth(),
            text = R.string.add_credit_debit_card,
            closeAction = closeAction
        )

        Text(
            modifier = Modifier.padding(
                top = MaterialTheme.space.space24
            ),
            text = stringResource(R.string.card_holder_name),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space48)
                .padding(top = MaterialTheme.space.space12),
            placeholder = R.string.card_holder_name,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )

        Text(
            modifier = Modifier.padding(
                top = MaterialTheme.space.space40
            ),
            text = stringResource(R.string.card_number),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space48)
                .padding(top = MaterialTheme.space.space12),
            placeholder = R.string.card_number,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )

        // The valid-through and CVV fields sit side by side; CVV uses ImeAction.Done, which ends
        // the focus chain by hiding the keyboard.
        CardDetail(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space40),
            manager = focusManager
        )

        SimpleButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.space.space40,
                    bottom = MaterialTheme.space.space24
                )
                .height(MaterialTheme.space.space36),
            caption = R.string.add_card,
            onClick = {  }
        )
    }
}

/**
 * Lays out two equal-width inputs from the screen width instead of using weights. Only the first
 * passes ImeAction.Next, so focus moves from it to the second.
 */
@Composable
private fun CardDetail(
    modifier: Modifier,
    manager: FocusManager
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // screenWidthDp is an Int, so the division below is integer division. For example, a width
        // of 360 gives (360-48)/2 = 156 dp per field, and so does 361.
        val screenWidth = LocalConfiguration.current.screenWidthDp

        CardDetailInput(
            modifier = Modifier.width(((screenWidth-48) / 2).dp),
            text = R.string.valid_through,
            manager = manager,
            imeAction = ImeAction.Next
        )

        // The 16dp gap is added on top of the two computed widths. Changing the 48dp in the width
        // formula changes how much room is left for this gap and the row's padding.
        Spacer(modifier = Modifier.width(MaterialTheme.space.space16))

        CardDetailInput(
            modifier = Modifier.width(((screenWidth-48) / 2).dp),
            text = R.string.cvv,
            manager = manager,
            imeAction = ImeAction.Done
        )

    }
}

/**
 * One labelled input. The same string resource serves as the label and the placeholder, and the
 * imeAction the caller passes decides whether onNext or onDone fires.
 */
@Composable
private fun CardDetailInput(
    modifier: Modifier,
    text: Int,
    manager: FocusManager,
    imeAction: ImeAction
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The controller may be null, hence the safe call; on Done the keyboard is hidden only
        // when a controller is present.
        val keyboardController = LocalSoftwareKeyboardController.current

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(text),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space48)
                .padding(top = MaterialTheme.space.space12),
            placeholder = text,
            keyboardType = KeyboardType.Text,
            imeAction = imeAction,
            onDone = {
                keyboardController?.hide()
            },
            onNext = {
                manager.moveFocus(FocusDirection.Next)
            }
        )

    }
}

/**
 * The UPI form: one field whose Done key hides the keyboard, and a "verify" button whose onClick
 * is empty. With a single field, no focus chaining is needed.
 */
@Composable
private fun UPTBottomSheet(
    modifier: Modifier,
    closeAction: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val keyboardController = LocalSoftwareKeyboardController.current

        BottomSheetTopSection(
            modifier = Modifier.fillMaxWidth(),
            text = R.string.add_upi_id,
            closeAction = closeAction
        )

        Text(
            modifier = Modifier.padding(
                top = MaterialTheme.space.space24
            ),
            text = stringResource(R.string.upi_id),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space48)
                .padding(top = MaterialTheme.space.space12),
            placeholder = R.string.add_upi_id,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
            onDone = {
                keyboardController?.hide()
            }
        )

        SimpleButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.space.space40,
                    bottom = MaterialTheme.space.space24
                )
                .height(MaterialTheme.space.space36),
            caption = R.string.verify,
            onClick = { }
        )

    }
}

/**
 * The title row shared by both sheet forms: the title is pinned to the top-start corner and the
 * close button to the top-end corner.
 */
@Composable
private fun BottomSheetTopSection(
    modifier: Modifier,
    text: Int,
    closeAction: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {

        // Both refs are linked only to the parent and not to each other, so their positions do not
        // depend on each other's size.
        val (title, closeButton) = createRefs()

        Text(
            modifier = Modifier.constrainAs(title){
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            text = stringResource(id = text),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface
        )

        // The close button's onClick is the sheet's closeAction, which launches hideSheetOnClose
        // in PaymentScreenContent.
        IconButton(
            modifier = Modifier.constrainAs(closeButton){
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            onClick = closeAction,
            content = PaymentScreenSingletons.closeIcon
        )

    }
}
