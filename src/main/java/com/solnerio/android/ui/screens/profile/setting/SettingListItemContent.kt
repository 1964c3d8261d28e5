/*
 * Draws the settings list as a lazy column with one card per entry in items, each showing that
 * entry as its name and the string at the same position in settingValues. Tapping a card reports a
 * setting type, chosen by position, through settingType. Inside the third item it adds a Logout
 * button and, while the view model's logoutDialogToggle is true, a confirmation dialog whose
 * confirm path logs out, clears stored data and navigates to the login route.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SettingType

@Composable
fun SettingItems(
    modifier: Modifier = Modifier,
    items: List<Int>,
    viewModel: SettingViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController,
    settingValues: SnapshotStateList<String>,
    settingType: (SettingType) -> Unit,
) {

    LazyColumn(
        modifier = modifier,
    ) {
        // With key = null, items are keyed by position. settingValues needs at least as many
        // entries as items, or settingValues[index] throws IndexOutOfBoundsException.
        itemsIndexed(items, key = null) { index, item ->
            SettingCard(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .clickable {

                    // Position 0 gives CountrySetting, 1 CurrencySetting and 2 LanguageSetting;
                    // cards past the third do nothing when tapped.
                    when (index) {
                        0 -> {
                            settingType(SettingType.CountrySetting)
                        }

                        1 -> {
                            settingType(SettingType.CurrencySetting)
                        }

                        2 -> {
                            settingType(SettingType.LanguageSetting)
                        }
                    }
                }, settingName = item, settingValue = settingValues[index])
            // The button and dialog live inside the third item, so they show only when items has
            // at least three entries.
            if (index == 2) {
                Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
                TextButton(
                    modifier = Modifier.padding(start = MaterialTheme.space.space8),
                    onClick = {
                        viewModel.onLogoutDialogToggleChanged()
                    },
                ) {
                    Text(text = "Logout")
                }
                // This reads the toggle flow only while the lifecycle is at least STARTED.
                val showLogoutDialog by viewModel.logoutDialogToggle.collectAsStateWithLifecycle()
                if (showLogoutDialog) {
                    ShowAlertDialog(
                        title = stringResource(R.string.are_you_sure),
                        message = stringResource(R.string.are_you_sure_to_logout_your_solnerio_account),
                        onDismiss = {
                            viewModel.onLogoutDialogToggleChanged()
                        },
                        onConfirm = {
                            viewModel.logOutUser {
                                // This block runs only when logOutUser invokes it; the result
                                // passed to the clear callback is ignored, and navigation comes
                                // last.
                                viewModel.clearPreferenceData(callback = {

                                })
                                viewModel.deleteAllAppData()
                                appNavigationViewModel.weUser.logout()
                                navController.navigate("LoginScreen")
                            }
                        }
                    )
                }
            }
        }
    }

}
