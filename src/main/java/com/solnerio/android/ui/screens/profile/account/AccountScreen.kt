/*
 * Builds the profile tab: a guest card or the signed-in user's profile card, then a column of menu
 * entries that lead to other screens. AccountScreen collects the profile Result from
 * AccountViewModel and wraps the content in swipe-to-refresh. AccountScreenContent picks which
 * cards to draw from that Result and the auth token, and builds the menu from string resource ids.
 * A menu tap goes to handleNavigation, which checks the token again before routing. The top bar
 * title is shared through AppNavigationViewModel, so this screen rewrites it on every resume.
 */
package com.solnerio.android.ui.screens.profile.account

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.activity.SharedPaymentActivity
import com.solnerio.android.ui.components.AccountCard
import com.solnerio.android.ui.components.AccountCardShimmer
import com.solnerio.android.ui.components.GuestUserCard
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.components.TextNavigateNext
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.accent_crimson_red
import com.solnerio.android.ui.theme.orangeYellow
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.KycStatus
import com.solnerio.data.pojo.response_model.corporate.CorporateData
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Entry point of the tab; owns the profile collection and the swipe-refresh wrapper, and passes
 * the collected Result down so the indicator and the content read the same value.
 */
@Composable
fun AccountScreen(
    navController: NavController,
    viewModel: AccountViewModel,
    appNavigationViewModel: AppNavigationViewModel,
) {
    // Keyed on Unit, so the screen event is logged once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Account Screen")
    }
    // Collection pauses while the lifecycle is below STARTED; the Result drives the refresh
    // indicator, the card area and the KYC row.
    val personalProfile = viewModel.userProfileFlow.collectAsStateWithLifecycle().value

    // Runs on every ON_RESUME, so coming back from a screen that rewrote the top bar (the About,
    // Privacy and Manual entries set the title "Account") restores "Profile".
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        appNavigationViewModel.writeTopBarData(
            title = "Profile",
            isLocationType = false,
            isShowNavigationIcon = false,
            isShowNotificationIcon = true,
            destination = "AccountScreen"
        )
    }

    // The indicator stays on while the Result is Loading; the refresh lambda is remembered per
    // viewModel, and its empty callback means the new value arrives only through userProfileFlow.
    ShowSwipeRefresh(isRefreshing = personalProfile is Result.Loading, onRefresh = remember(viewModel) {
        {
            viewModel.getUserProfiles { }
        }
    }) {
        AccountScreenContent(
            navController,
            viewModel,
            appNavigationViewModel,
            personalProfile = personalProfile
        )
    }

}

@Composable
private fun AccountScreenContent(
    navController: NavController,
    viewModel: AccountViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    personalProfile: Result<UserProfileResponse>,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt on each recomposition in display order; the string ids are both the row labels and
    // the keys handleNavigation switches on.
    val list = mutableListOf(
        R.string.wallet,
        R.string.my_tour_bookings,
        R.string.my_teams,
        R.string.team_visit,
        R.string.rosters,
        R.string.refer_and_earn,
        R.string.e_kyc,
        R.string.faq,
        R.string.settings,
        R.string.about_us,
        R.string.help_and_support,
        R.string.privacy_policy,
        R.string.product_manual
    )

    // Starts as null, so until the flow emits, the team entries are hidden and can appear on a
    // later recomposition.
    val userLoginInfo = viewModel.userLoginInfoFlow.collectAsState(null).value
    // "!= true" treats a null at any level the same as false; for example, with
    // hasCorporateAccount null the list drops to 10 entries.
    if (userLoginInfo?.userInfo?.hasCorporateAccount != true) {
        list.remove(R.string.my_teams)
        list.remove(R.string.rosters)
        list.remove(R.string.team_visit)
    }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Guest only when the token flow has emitted an empty value; while it is still null this
        // card is skipped.
        if (viewModel.personalAuthToken.collectAsStateWithLifecycle(null).value?.isEmpty() == true) {
            GuestUserCard(
                modifier = Modifier
                    .width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(horizontal = MaterialTheme.space.space16)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .background(MaterialTheme.colorScheme.background)
                    .border(
                        MaterialTheme.space.space1,
                        secondaryBorderGradient,
                        MaterialTheme.shapes.extraSmall
                    )
                    .clickable(
                        onClick = remember { {} }
                    ),
                userName = "Guest User"
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        }

        // The exact complement of the guest check, so exactly one of the two branches renders, and
        // a not-yet-emitted (null) token falls into the profile branch.
        if (viewModel.personalAuthToken.collectAsStateWithLifecycle(null).value?.isEmpty() != true) {
            when (personalProfile) {
                is Result.Error -> {
                    // Retry calls the same reload as swipe-to-refresh; the new Result comes back
                    // through userProfileFlow.
                    ShowHorizontalError(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16)
                            .height(MaterialTheme.space.space82),
                        onRetry = remember(viewModel) {
                            {
                                viewModel.getUserProfiles { }
                            }
                        }
                    )
                }

                is Result.Loading -> {
                    // Two placeholder cards, each followed by a 16-step spacer, hold the space
                    // while the profile loads.
                    repeat(2) {
                        AccountCardShimmer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = MaterialTheme.space.space16)
                                .background(MaterialTheme.colorScheme.background)
                                .border(
                                    MaterialTheme.space.space1,
                                    secondaryBorderGradient,
                                    MaterialTheme.shapes.extraSmall
                                )
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    }
                }

                is Result.Success -> {
                    // A Success with a null body draws no account card and, through the null-safe
                    // chain below, no employee card either.
                    personalProfile.body?.let { body ->
                        AccountCard(
                            modifier = Modifier
                                .width(LocalConfiguration.current.screenWidthDp.dp)
                                .padding(horizontal = MaterialTheme.space.space16)
                                .clip(MaterialTheme.shapes.extraSmall)
                                .background(MaterialTheme.colorScheme.background)
                                .border(
                                    MaterialTheme.space.space1,
                                    secondaryBorderGradient,
                                    MaterialTheme.shapes.extraSmall
                                )
                                .clickable(
                                    onClick = remember(navController) {
                                        {
                                            // Tapping the card opens the full profile screen.
                                            navController.navigate("MyProfileScreen")
                                        }
                                    }
                                ),
                            userName = (body.firstName + " " + body.middleName + " " + body.lastName),
                            mobile = body.mobile,
                            email = body.email,
                            imageUrl = body.image?.location,
                            isEKycDone = body.kycStatus == KycStatus.Done.value,
                            onAccessCardButtonClicked = remember(navController) {
                                {
                                    // Uses the same route string that handleNavigation uses for a
                                    // completed KYC.
                                    navController.navigate("KycVerifiedAccessCardScree")
                                }
                            }
                        )
                    }
                    /**
                     *  Corporate employee card
                     */
                    val corporateData = personalProfile.body?.corporateEmployeeInfo?.corporateData
                    // The employee card appears only when the profile carries corporate data,
                    // independently of the hasCorporateAccount check that filters the menu.
                    if (corporateData != null) {
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                        EmployeeCards(
                            modifier = Modifier
                                .width(LocalConfiguration.current.screenWidthDp.dp)
                                .padding(horizontal = MaterialTheme.space.space16)
                                .clip(MaterialTheme.shapes.extraSmall)
                                .background(MaterialTheme.colorScheme.background)
                                .border(
                                    MaterialTheme.space.space1,
                                    secondaryBorderGradient,
                                    MaterialTheme.shapes.extraSmall
                                ),
                            corporateData = corporateData
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        // Each row is set to screen width minus 32dp, the 16dp side padding on both sides, so
        // every row fills one line; on a 360dp screen a row is 328dp wide.
        FlowColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24),
            content = {
                for (i in 0 until list.size) {
                    // For the e_kyc row only, the status text is shown when the profile has loaded
                    // with a kycStatus that is neither null nor NotDone; other rows show the
                    // navigate-next icon.
                    TextNavigateNext(
                        modifier = Modifier
                            .width((LocalConfiguration.current.screenWidthDp - 32).dp)
                            .clickable(
                                onClick = remember(
                                    navController,
                                    viewModel,
                                    appNavigationViewModel,
                                    list,
                                    i,
                                    coroutineScope,
                                    context,
                                    personalProfile
                                ) {
                                    {
                                        // Passes the row's string id, not its position, so the
                                        // removal of team entries cannot shift which destination a
                                        // tap reaches.
                                        handleNavigation(
                                            navController,
                                            viewModel,
                                            appNavigationViewModel,
                                            list[i],
                                            coroutineScope,
                                            context,
                                            personalProfile
                                        )
                                    }
                                }
                            ),
                        text = list[i],
                        showNavigateNextIconOrText = list[i] == R.string.e_kyc && (personalProfile as? Result.Success)?.body?.kycStatus != null && (personalProfile as? Result.Success)?.body?.kycStatus != KycStatus.NotDone.value,
                        textKycStatus = when ((personalProfile as? Result.Success)?.body?.kycStatus) {
                            // Progress, Rejected and Done each get a label; any other status, a
                            // null one, or a profile that has not loaded maps to the empty string.
                            KycStatus.Progress.value -> R.string.under_review
                            KycStatus.Rejected.value -> R.string.rejected
                            KycStatus.Done.value -> R.string.verified
                            else -> {
                                R.string.empty_string
                            }
                        },
                        kycStatusTextColor = when ((personalProfile as? Result.Success)?.body?.kycStatus) {
                            // Only Progress and Rejected get accent colours; Done and every other
                            // case use the primary colour.
                            KycStatus.Progress.value -> orangeYellow
                            KycStatus.Rejected.value -> accent_crimson_red
                            else -> {
                                MaterialTheme.colorScheme.primary
                            }
                        }
                    )
                }
            }
        )
    }
}

/**
 *  Composable function to display employee cards.
 */
@Composable
fun EmployeeCards(modifier: Modifier, corporateData: CorporateData) {
    // Company name falls back to "N/A", and email and mobile fall back to the on_requested text;
    // the card is marked corporate and has no click action.
    AccountCard(
        modifier = modifier,
        isCorporateAccount = true,
        userName = corporateData.companyName ?: "N/A",
        email = corporateData.email ?: stringResource(id = R.string.on_requested),
        mobile = corporateData.mobile ?: stringResource(id = R.string.on_requested),
    )
}

/**
 * Handles navigation based on the provided [index] and [personalProfile].
 *
 * @param navController NavController for navigating between screens.
 * @param viewModel AccountViewModel instance.
 * @param appNavigationViewModel AppNavigationViewModel instance.
 * @param index String resource id of the selected item.
 * @param coroutineScope CoroutineScope for launching coroutines.
 * @param context Context instance.
 * @param personalProfile Result of personal profile retrieval.
 */
private fun handleNavigation(
    navController: NavController,
    viewModel: AccountViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    index: Int,
    coroutineScope: CoroutineScope,
    context: Context,
    personalProfile: Result<UserProfileResponse>,
) {
    // Runs in the screen's composition scope, so a pending tap is cancelled if the screen leaves
    // composition.
    coroutineScope.launch {
        // first() suspends until the token flow emits, then reads one value; an empty token is
        // treated as a guest, and only the view model event is posted, with no navigation.
        if (viewModel.personalAuthToken.first().isEmpty()) {
            viewModel.postEvent()
        } else {
            // The parameter named index holds a string resource id; each of the 13 ids in the menu
            // list has a branch, and any other id does nothing.
            when (index) {
                R.string.wallet -> {
                    // The wallet opens a separate activity rather than a nav route, flagged with a
                    // boolean extra so that activity can tell it came from here.
                    val intent = Intent(context, SharedPaymentActivity::class.java)
                    intent.putExtra("is_from_wallet_screen", true)
                    context.startActivity(intent)
                }

                R.string.my_teams -> navController.navigate("MyTeamScreen")
                R.string.rosters -> navController.navigate("RosterScreen")
                R.string.team_visit -> navController.navigate("TeamVisitScreen")

                R.string.faq -> navController.navigate("FAQScreen")
                R.string.settings -> navController.navigate("SettingScreen")
                R.string.about_us -> {
                    // The top bar is written before navigating so the URL screen shows "Account";
                    // AccountScreen's resume effect puts "Profile" back on return.
                    appNavigationViewModel.writeTopBarData(
                        title = "Account",
                        isLocationType = false,
                        isShowNavigationIcon = false,
                        isShowNotificationIcon = true,
                        destination = "URLHandlerScreen"
                    )
                    // The path segment after URLHandlerScreen selects which page that screen
                    // loads; privacy-policy below uses the same route.
                    navController.navigate("URLHandlerScreen/about-us")
                }

                R.string.refer_and_earn -> {
                    navController.navigate("ReferAndEarnScreen")
                }

                R.string.help_and_support -> {
                    navController.navigate("ContactUsScreen")
                }

                R.string.privacy_policy -> {
                    appNavigationViewModel.writeTopBarData(
                        title = "Account",
                        isLocationType = false,
                        isShowNavigationIcon = false,
                        isShowNotificationIcon = true,
                        destination = "URLHandlerScreen"
                    )
                    navController.navigate("URLHandlerScreen/privacy-policy")
                }

                R.string.product_manual -> {
                    // Same top-bar rewrite as the URL entries, but with ProductManualScreen as the
                    // destination value.
                    appNavigationViewModel.writeTopBarData(
                        title = "Account",
                        isLocationType = false,
                        isShowNavigationIcon = false,
                        isShowNotificationIcon = true,
                        destination = "ProductManualScreen"
                    )
                    navController.navigate("ProductManualScreen")
                }

                R.string.my_tour_bookings -> navController.navigate("GuidedTourHistoryScreen")
                R.string.e_kyc -> {
                    // Uses the Result captured when the row was composed: Progress and Rejected
                    // both open the confirmation screen, Done opens the access card route, and
                    // NotDone, a null status or a profile not yet loaded opens EKycScreen.
                    when {
                        (personalProfile as? Result.Success)?.body?.kycStatus == KycStatus.Progress.value -> {
                            navController.navigate("EKycConfirmationScreen")
                        }

                        (personalProfile as? Result.Success)?.body?.kycStatus == KycStatus.Rejected.value -> {
                            navController.navigate("EKycConfirmationScreen")
                        }

                        (personalProfile as? Result.Success)?.body?.kycStatus == KycStatus.Done.value -> {
                            navController.navigate("KycVerifiedAccessCardScree")
                        }

                        else -> {
                            navController.navigate("EKycScreen")
                        }
                    }
                }
            }
        }
    }
}
