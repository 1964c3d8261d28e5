/*
 * Renders the Refer & Earn profile screen with Jetpack Compose. The top-level composable logs a
 * screen-view event, sends top-bar data to AppNavigationViewModel, owns a modal bottom-sheet state
 * and passes a callback that opens the sheet down to the "know more" button. The content keeps the
 * selected tab index and lets SimpleTabWithDivider switch between a referral-program tab and a
 * referral-history tab. Both tabs collect a Result from ReferAndEarnViewModel and show shimmer
 * placeholders while Loading, an error row with a retry action on Error, and cards or an empty
 * message on Success. The referral code that is shown and copied is viewModel.phone, and the
 * "Refer now" share button stays disabled while that value is empty.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.AccountCardShimmer
import com.solnerio.android.ui.components.CircleBackgroundImage
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.ShowEmptyPngIconSection
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.SimpleTabWithDivider
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

/**
 * Screen entry point. It holds the side effects and the sheet state, and hands the rest of the
 * layout to ReferAndEarnScreenContent. Opening and closing the sheet both go through coroutines
 * launched in the remembered scope, so the click and dismiss callbacks return without waiting for
 * any animation.
 */
@Composable
fun ReferAndEarnScreen(viewModel: ReferAndEarnViewModel, appNavigationViewModel: AppNavigationViewModel) {
    // The Unit key means the effect starts once when the screen enters composition and is not
    // restarted by recomposition, so the navigation event is logged once per visit.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Refer and Earn Screen")
    }
    // A newly added lifecycle observer is sent the events up to the owner's current state. This
    // therefore fires even when the owner is already past ON_CREATE, which sets the top bar each
    // time the screen is composed.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData("Refer & Earn", false, true, false, "ReferAndEarnScreen")
    }
    // The scope is tied to this composable and is cancelled when the screen leaves composition,
    // along with any pending show or hide job.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // The sheet composable is only emitted while the state reports it visible, so a hidden sheet
    // adds nothing to the tree.
    if (sheetState.isVisible) {
        ShowBottomSheet(sheetState = sheetState, onDismissRequest = {
            if (sheetState.isVisible) {
                scope.launch {
                    hideSheet(sheetState)
                }
            }
        }, content = {

        })
    }
    // The know-more callback travels through the content, the top section and the refer tab down
    // to InputReferralCode, and only there is it bound to a click.
    ReferAndEarnScreenContent(model = viewModel, onKnowMoreClicked = {
        scope.launch {
            showSheet(sheetState)
        }
    })
}

/**
 * A full-size, vertically scrollable column with the theme background, holding a divider and the
 * top section that carries both tabs.
 */
@Composable
private fun ReferAndEarnScreenContent(model: ReferAndEarnViewModel, onKnowMoreClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The value comes from remember, not rememberSaveable. It survives recomposition but goes
        // back to 0, the first title, when the screen is recreated or re-enters composition.
        var selectedTabIndex by remember { mutableIntStateOf(0) }
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.4.dp, color = MaterialTheme.colorScheme.outline)
        TopReferAndEarnSection(
            modifier = Modifier.fillMaxWidth(),
            viewModel = model,
            imageRes = R.drawable.img_refer_and_earn,
            onKnowMoreClicked = onKnowMoreClicked,
            selectedTab = selectedTabIndex,
            onTabSelected = {
                selectedTabIndex = it
            })
    }
}

/**
 * Draws the banner image and the invite text, then the tab control. The selected index and its
 * setter come from the parent, so this composable holds no tab state of its own.
 */
@Composable
private fun TopReferAndEarnSection(
    modifier: Modifier,
    viewModel: ReferAndEarnViewModel,
    imageRes: Int,
    onKnowMoreClicked: () -> Unit,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    // The context is read during composition so the share lambda below can call startActivity
    // later, at click time.
    val context = LocalContext.current
    Column(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = "refer and earn image",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.space.space56, end = MaterialTheme.space.space16),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(R.string.invite_friends_who_have_not_tried),
            modifier = Modifier.padding(
                start = MaterialTheme.space.space41,
                end = MaterialTheme.space.space41,
                top = MaterialTheme.space.space16
            ),
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        // The titles list is ordered refer-and-earn first and history second, matching the order
        // of the onReferAndEarn and onReferAndHistory slots.
        SimpleTabWithDivider(
            modifier = Modifier.fillMaxSize().padding(horizontal = MaterialTheme.space.space16),
            titles = listOf(R.string.refer_and_earn, R.string.referral_history),
            selectedIndex = selectedTab,
            onTabClicked = onTabSelected,
            onReferAndEarn = {
                ReferAndEarnSection(
                    modifier = Modifier
                        .fillMaxSize(),
                    viewModel = viewModel,
                    onKnowMoreClicked = onKnowMoreClicked,
                    onReferNowClicked = {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(Intent.EXTRA_TEXT, viewModel.getReferMsg())
                        sendIntent.type = "text/plain"

                        context.startActivity(Intent.createChooser(sendIntent, null))
                    }
                )
            },
            onReferAndHistory = {
                ReferralSectionHistory(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = viewModel
                )
            }
        )
    }
}

/**
 * The referral-program tab. It shows program cards by result state, then the read-only referral
 * code with tap-to-copy, the Refer now button and the How it works section.
 */
@Composable
private fun ReferAndEarnSection(
    modifier: Modifier,
    viewModel: ReferAndEarnViewModel,
    onKnowMoreClicked: () -> Unit,
    onReferNowClicked: () -> Unit
) {
    // The clipboard and the scope are read here because copying runs in a coroutine launched from
    // the tap callback.
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // Each collection is lifecycle-aware and stops while the lifecycle is below STARTED, so the
    // values shown are the latest ones the view model emitted while the screen was visible.
    val phone = viewModel.phone.collectAsStateWithLifecycle().value

    val referAndEarnProgram = viewModel.referAndEarnProgram.collectAsStateWithLifecycle().value

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FlowColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            // The when covers the three Result cases Error, Loading and Success, and each case
            // fills the same FlowColumn.
            when (referAndEarnProgram) {
                is Result.Error -> {
                    // Retry asks the view model to load the program again, passing null as its
                    // argument.
                    ShowHorizontalError(Modifier.fillMaxWidth(), onRetry = {
                        viewModel.getReferAndEarnProgram(null)
                    })
                }

                is Result.Loading -> {
                    // 0..1 is an inclusive range, so two shimmer rows are drawn while loading.
                    for (i in 0..1) {
                        AccountCardShimmer(
                            modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space82)
                                .padding(horizontal = MaterialTheme.space.space16)
                                .background(MaterialTheme.colorScheme.background)
                        )
                    }
                }

                is Result.Success -> {
                    val data = referAndEarnProgram.body
                    // A null body and an empty list both lead to the empty message. Inside a card,
                    // a null title or description falls back to the R.string.na text, and the icon
                    // URL is passed on as given, even when null.
                    if (data != null && data.isNotEmpty()) {
                        data.forEach {
                            CouponCard(modifier = Modifier.fillMaxWidth(), imageUrl = it.icon, couponTitle = it.title ?: stringResource(
                                R.string.na), couponDescription = it.description ?: stringResource(R.string.na))
                        }
                    } else {
                        ShowEmptySection(
                            modifier = Modifier.fillMaxWidth(),
                            message = "You have no Active Referrals.",
                            description = ""
                        )
                    }
                }
            }
        }
        // The phone value is the code shown in the field and the value copied. If phone is empty,
        // copying passes an empty string.
        InputReferralCode(modifier = Modifier.fillMaxWidth().padding(
            start = MaterialTheme.space.space16,
            top = MaterialTheme.space.space24,
            end = MaterialTheme.space.space16
        ), code = phone, onKnowMoreClicked = onKnowMoreClicked, onTapToClicked = {
            scope.launch {
                copyReferralCode(clipboard, phone)
            }
        })
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        // The enabled check reads the current phone value. For example, "" disables the button and
        // any non-empty string enables it.
        SimpleButton(
            modifier = Modifier.heightIn(min = MaterialTheme.space.space36),
            caption = R.string.refer_now,
            enabled = phone.isNotEmpty(),
            icon = { },
            onClick = onReferNowClicked
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.4.dp, color = MaterialTheme.colorScheme.outline)
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        HowItWorksSection()
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.4.dp, color = MaterialTheme.colorScheme.outline)
        // This bottom spacer leaves room below the last divider at the end of the scroll.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space70))
    }
}

/**
 * Places the image at the start, centred vertically because both its top and its bottom link to
 * the parent. The title sits 16dp after the image's end with the description directly below it,
 * and each text is cut to two lines.
 */
@Composable
private fun CouponCard(modifier: Modifier, imageUrl: String?, couponTitle: String, couponDescription: String) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (couponImg, couponTitleText, couponDescriptionText) = createRefs()
        ShowImageFromUrl(
            modifier = Modifier.constrainAs(couponImg) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
            },
            url = imageUrl
        )
        Text(
            text = couponTitle, modifier = Modifier.constrainAs(couponTitleText) {
                top.linkTo(parent.top)
                start.linkTo(couponImg.end, 16.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = couponDescription, modifier = Modifier.constrainAs(couponDescriptionText) {
                start.linkTo(couponImg.end, 16.dp)
                top.linkTo(couponTitleText.bottom)
            },
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Lays out the label with the know-more button on the same line, the read-only code field under
 * the label, and the tap-to-copy text under the field's start edge.
 */
@Composable
private fun InputReferralCode(modifier: Modifier, code: String, onKnowMoreClicked: () -> Unit, onTapToClicked: () -> Unit) {
    ConstraintLayout(modifier) {
        val (labelText, knowMoreText, inputFieldText, tapToCopyText) = createRefs()
        Text(
            text = stringResource(R.string.your_referral_code),
            modifier = Modifier.constrainAs(labelText) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The button starts where the label ends, and its bottom is pinned to the label's bottom
        // so the two line up in the same row.
        TextButton(onClick = onKnowMoreClicked, modifier = Modifier.constrainAs(knowMoreText) {
            start.linkTo(labelText.end)
            top.linkTo(parent.top)
            bottom.linkTo(labelText.bottom)
        }, content = ReferAndEarnScreenTextButtonContent)
        // Setting readOnly means the field only displays the code; the user cannot edit it.
        OutlinedInputField(
            modifier = Modifier.constrainAs(inputFieldText) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(labelText.bottom, 8.dp)
            },
            readOnly = true,
            placeholder = R.string.blank_placeholder,
            keyboardType = KeyboardType.Text,
            value = code
        )
        // The click handler wraps onTapToClicked with InputReferralCodeTapHandler. The copy itself
        // happens in the coroutine launched by ReferAndEarnSection.
        Text(
            text = stringResource(R.string.tap_to_copy),
            modifier = Modifier.constrainAs(tapToCopyText) {
                start.linkTo(inputFieldText.start)
                top.linkTo(inputFieldText.bottom, 4.dp)
            }.clickable(onClick = InputReferralCodeTapHandler(onTapToClicked)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Content of the "know more" button beside the referral code.
 */
internal val ReferAndEarnScreenTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.know_more),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelSmall
    )
}

/**
 * icons and descriptions are parallel lists read by the same index, so entry n of each goes into
 * one card. Both lists have three entries.
 */
@Composable
private fun HowItWorksSection() {
    val icons = listOf(R.drawable.ic_share_referral, R.drawable.ic_download_app, R.drawable.ic_wallet_33)
    val descriptions = listOf(
        R.string.share_your_unique_referral,
        R.string.ask_your_friends_to_download,
        R.string.earn_referral_reward_when_your
    )
    Text(
        text = stringResource(R.string.how_it_works),
        modifier = Modifier.fillMaxWidth().padding(start = MaterialTheme.space.space16),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
    FlowColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24)
    ) {
        // The loop length comes from descriptions, so any step added to it also needs a matching
        // icon at the same index.
        for (index in 0 until descriptions.size) {
            HowItWorksCard(
                modifier = Modifier
                    .width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(horizontal = MaterialTheme.space.space16),
                image = icons[index],
                description = descriptions[index]
            )
        }
    }
    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
}

/**
 * The circular icon is centred horizontally because both its start and its end link to the parent.
 * The description text starts at the parent's start, 8dp below the icon.
 */
@Composable
private fun HowItWorksCard(
    modifier: Modifier,
    @DrawableRes image: Int,
    @StringRes description: Int
) {
    ConstraintLayout(modifier) {
        val (iconRef, descriptionRef) = createRefs()
        CircleBackgroundImage(
            modifier = Modifier.size(MaterialTheme.space.space36)
                .constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            image = image
        )
        Text(
            text = stringResource(description),
            modifier = Modifier.constrainAs(descriptionRef) {
                start.linkTo(parent.start)
                top.linkTo(iconRef.bottom, 8.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The history tab follows the same Result pattern as the program tab but reads
 * referAndEarnHistory. It has its own retry, shimmer count and empty state.
 */
@Composable
private fun ReferralSectionHistory(modifier: Modifier, viewModel: ReferAndEarnViewModel) {
    val referAndEarnHistory = viewModel.referAndEarnHistory.collectAsStateWithLifecycle().value
    FlowColumn(modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)) {
        when (referAndEarnHistory) {
            is Result.Error -> {
                ShowHorizontalError(Modifier.fillMaxSize(), onRetry = {
                    viewModel.getReferAndEarnHistory(null)
                })
            }

            is Result.Loading -> {
                // The inclusive range 0..3 draws four shimmer rows.
                for (i in 0..3) {
                    AccountCardShimmer(
                        modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space82)
                            .padding(horizontal = MaterialTheme.space.space16)
                            .background(MaterialTheme.colorScheme.background)
                    )
                }
            }

            is Result.Success -> {
                // The list sits one level deeper, under body.data, and both levels may be null.
                // isNullOrEmpty folds null and empty into the empty-state branch and smart-casts
                // data to non-null for forEach.
                val data = referAndEarnHistory.body?.data
                if (!data.isNullOrEmpty()) {
                    // Items in the list may themselves be null. A null item shows the R.string.na
                    // text and passes a null amount, which ReferralCard also turns into
                    // R.string.na.
                    data.forEach {
                        ReferralCard(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
                            userName = it?.referralMsg ?: stringResource(R.string.na),
                            money = it?.actualReferralAmount
                        )
                    }
                } else {
                    ShowEmptyPngIconSection(
                        modifier = Modifier.fillMaxSize().padding(top = MaterialTheme.space.space91),
                        iconSize = 200.dp,
                        painter = painterResource(R.drawable.no_referrals_png),
                        message = stringResource(R.string.you_have_no_active_referral),
                        description = ""
                    )
                }
            }
        }
    }
}

/**
 * Puts the name text at the top-start and the amount at the top-end, with a divider 8dp under the
 * name.
 */
@Composable
private fun ReferralCard(modifier: Modifier, userName: String, money: Double?) {
    ConstraintLayout(modifier) {
        val (userNameRef, moneyRef, dividerRef) = createRefs()
        Text(text = userName, modifier = Modifier.constrainAs(userNameRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodySmall)
        // A non-null amount is given as the format argument to the
        // R.string.plus_rs_balance_format_double_up_to_2 string. A null amount shows R.string.na
        // instead.
        val balance = money?.let {
            stringResource(R.string.plus_rs_balance_format_double_up_to_2, money)
        } ?: stringResource(R.string.na)
        Text(
            text = balance, modifier = Modifier.constrainAs(moneyRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium
        )
        // The divider is linked only at its top, 8dp under the name text. Its width and horizontal
        // position come from HorizontalDivider's defaults, not from constraints.
        HorizontalDivider(modifier = Modifier.constrainAs(dividerRef) {
            top.linkTo(userNameRef.bottom, 8.dp)
        }, thickness = 0.4.dp, color = MaterialTheme.colorScheme.outline)
    }
}
