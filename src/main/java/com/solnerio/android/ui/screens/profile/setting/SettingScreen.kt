/*
 * Builds the settings screen: a lazy list of three setting rows with fixed values, a logout button
 * and confirmation dialog under the third row, and a modal bottom sheet showing the value of the
 * tapped setting. SettingScreen owns the sheet state and the chosen SettingType. A row tap goes
 * through onSettingSelected, which first stores the type and then launches showSheet, so the sheet
 * draws content for the latest tap. While the sheet is visible, both dismiss requests and the back
 * key launch coroutines that hide it. Whether the logout dialog shows comes from the view model's
 * logoutDialogToggle flow, and helper functions build the click actions.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.CustomRadioButton
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SettingType
import kotlinx.coroutines.launch

@Composable
fun SettingScreen(
    viewModel: SettingViewModel,
    navController: NavController,
    appNavigationViewModel: AppNavigationViewModel,
) {
    // Keying on Unit runs this once each time the screen enters composition, not on every
    // recomposition, so the screen view is logged once per visit.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Settings Screen")
    }
    val scope = rememberCoroutineScope()
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Defaults to CountrySetting but is only read while the sheet is visible, and every row tap
    // overwrites it before opening the sheet.
    var bottomSheetSettingType by remember {
        mutableStateOf(
            SettingType.CountrySetting
        )
    }

    // The top bar is written when the lifecycle reaches ON_CREATE; writeTopBarData defines what
    // the positional flags mean.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE,
    ) {
        appNavigationViewModel.writeTopBarData(
            "Settings",
            false,
            true,
            false,
            "SettingScreen"
        )
    }

    // The sheet is composed only while the state reports visible, so once hidden,
    // SettingBottomSheet leaves composition until the next tap.
    if (bottomSheetState.isVisible) {
        ShowBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                if (bottomSheetState.isVisible) {
                    // Hiding runs in a coroutine from the remembered scope, which is tied to this
                    // composable and cancelled when it leaves composition.
                    scope.launch {
                        hideSheet(bottomSheetState)
                    }
                }
            }
        ) {
            SettingBottomSheet(bottomSheetSettingType)
        }
    }

    // Back is intercepted only while the sheet is visible; otherwise the back press reaches normal
    // navigation.
    BackHandler(bottomSheetState.isVisible) {
        scope.launch {
            hideSheetOnBack(bottomSheetState)
        }
    }

    SettingScreenContent(
        viewModel = viewModel,
        navController = navController,
        appNavigationViewModel = appNavigationViewModel,
        onSettingSelected = { type ->
            bottomSheetSettingType = type
            // Open the sheet for the chosen setting
            scope.launch{ showSheet(bottomSheetState) }
        }
    )
}

@Composable
private fun SettingScreenContent(
    viewModel: SettingViewModel,
    navController: NavController,
    appNavigationViewModel: AppNavigationViewModel,
    onSettingSelected: (SettingType) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.space.space24)
    ) {
        // Both lists are rebuilt each time this LazyColumn content lambda runs. They are paired by
        // index, so index 1 is currency with "INR", and their lengths and order must stay matched.
        val settingsName = mutableStateListOf(
            R.string.country,
            R.string.currency,
            R.string.language
        )
        val settingsValue = mutableStateListOf(
            "India",
            "INR",
            "English"
        )
        // Only the index is used; each row reads its name and value from the two lists with it.
        itemsIndexed(settingsName) { index, _ ->
            SettingScreenItem(
                index,
                settingsName,
                settingsValue,
                onSettingSelected,
                viewModel,
                appNavigationViewModel,
                navController
            )
        }
    }
}


/**
 * One row of the settings list: the setting card, and after the third row the logout button with
 * its confirmation dialog.
 */
@Composable
private fun SettingScreenItem(
    index: Int,
    settingsName: List<Int>,
    settingsValue: List<String>,
    onSettingSelected: (SettingType) -> Unit,
    viewModel: SettingViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController
) {
    // SettingItemClick builds the click handler from the row index, which is how a row tap reaches
    // onSettingSelected in SettingScreen.
    SettingCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16)
            .clickable(onClick = SettingItemClick(index, onSettingSelected)),
        settingName = settingsName[index],
        settingValue = settingsValue[index]
    )
    // Index 2 is the third and last row, so the logout button and its dialog appear once, below
    // the whole list.
    if (index == 2) {
        TextButton(
            modifier = Modifier.padding(start = MaterialTheme.space.space8),
            onClick = LogoutDialogToggleAction(viewModel),
            content = SettingScreenSingletons.logOutButtonText
        )
        // Collecting with lifecycle awareness stops the collection while the screen is below the
        // started state; a true value makes the confirmation dialog appear.
        val showLogoutDialog by viewModel.logoutDialogToggle.collectAsStateWithLifecycle()
        if (showLogoutDialog) {
            ShowAlertDialog(
                title = stringResource(R.string.are_you_sure),
                message = stringResource(R.string.are_you_sure_to_logout_your_solnerio_account),
                onDismiss = LogoutDialogDismissAction(viewModel),
                onConfirm = LogoutConfirmAction(viewModel, appNavigationViewModel, navController)
            )
        }
    }
}

@Composable
fun SettingCard(
    modifier: Modifier,
    @StringRes settingName: Int,
    settingValue: String,
) {
    ConstraintLayout(modifier = modifier) {
        // Title and arrow are pinned to the top corners, the value sits beside the arrow, and the
        // divider runs the full width under the title.
        val (title, value, nextArrow, divider) = createRefs()

        Text(
            text = stringResource(id = settingName),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )

        Icon(
            imageVector = Icons.AutoMirrored.Filled.NavigateNext,
            contentDescription = "navigate next icon",
            modifier = Modifier.constrainAs(nextArrow) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            tint = MaterialTheme.colorScheme.onSurface
        )

        Text(
            text = settingValue,
            modifier = Modifier.constrainAs(value) {
                // Linking both top and bottom to the arrow centres the value vertically on the
                // icon, and its end sits against the arrow's start.
                top.linkTo(nextArrow.top)
                bottom.linkTo(nextArrow.bottom)
                end.linkTo(nextArrow.start)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        HorizontalDivider(
            modifier = Modifier.constrainAs(divider) {
                // The divider hangs from the title, not the taller arrow, so a larger icon could
                // overlap it.
                top.linkTo(title.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.onBackground
        )
    }

}

@Composable
private fun SettingBottomSheet(type: SettingType) {
    val configuration = LocalConfiguration.current

    // Width is set explicitly to the full screen width in dp, with 16-dp style padding on the
    // sides and bottom only.
    val modifier = Modifier
        .width(width = configuration.screenWidthDp.dp)
        .padding(
            start = MaterialTheme.space.space16,
            end =
                MaterialTheme.space.space16,
            bottom = MaterialTheme.space.space16
        )

    // The when covers all three SettingType cases and returns the same strings as settingsValue.
    // Changing one place without the other makes the sheet disagree with the list row.
    val currentValue =
        when (type) {
            SettingType.CountrySetting -> "India"
            SettingType.CurrencySetting -> "INR"
            SettingType.LanguageSetting -> "English"
        }

    SettingValueCard(
        modifier = modifier,
        settingValue = currentValue
    )
}

@Composable
private fun SettingValueCard(
    modifier: Modifier,
    settingValue: String,
    isLastIndex: Boolean = false
) {
    ConstraintLayout(modifier = modifier) {
        val (radio, title, divider) = createRefs()

        // The radio is always selected with an empty change handler, so it only shows the current
        // value and cannot be changed here.
        CustomRadioButton(
            selected = true,
            onChange = {},
            modifier = Modifier.constrainAs(radio) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        Text(
            text = settingValue,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(radio.top)
                bottom.linkTo(radio.bottom)
                start.linkTo(radio.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        // isLastIndex defaults to false and SettingBottomSheet never passes it, so the outline
        // divider is drawn under the single value.
        if (!isLastIndex) {
            HorizontalDivider(
                modifier = Modifier.constrainAs(divider) {
                    top.linkTo(radio.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = MaterialTheme.colorScheme.outline
            )
        }
    }
}
