/*
 * Shows the app update bottom sheet only when the version lookup returned Result.Success, passing
 * its body, which may be null, and a click handler to BottomSheet. The handler launches on the
 * given scope, sets the view model's sheet flag, then hides the update sheet. Type 1 also finishes
 * the host activity, so the context must be an Activity.
 */
package com.solnerio.android.ui.screens.home.home

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.response_model.other.AppVersionResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppUpdateSheetContent(
    private val appUpdateResponse: Result<AppVersionResponse?>,
    private val coroutineScope: CoroutineScope,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val context: Context,
) {
    @Composable
    fun ColumnScope.Content() {
        if (appUpdateResponse is Result.Success) {
            val version = appUpdateResponse.body
            // Keyed on scope, view model and context, so the lambda keeps its identity across
            // recompositions until one of these changes.
            val onLearnMore: (Int) -> Unit =
                remember(coroutineScope, appNavigationViewModel, context) {
                    { type: Int ->
                        coroutineScope.launch {
                            appNavigationViewModel.sheet.value = true
                            // Any type other than 0 or 1 only sets the sheet flag and leaves the
                            // sheet showing.
                            when (type) {
                                0 -> {
                                    appNavigationViewModel.updateSheetState.hide()
                                }

                                // Hides the sheet and closes the activity
                                1 -> {
                                    appNavigationViewModel.updateSheetState.hide()
                                    (context as Activity).finishAfterTransition()
                                }
                            }
                        }
                    }
                }
            BottomSheet(version, onLearnMore)
        }
    }
}
