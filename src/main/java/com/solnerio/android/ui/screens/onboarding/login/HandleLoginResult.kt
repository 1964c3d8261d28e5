/*
 * Handles a login call's outcome. An error shows the server's message as a toast. A success stores
 * the login data, tracks a "Login" event, fills in the analytics user profile and then navigates
 * on the main dispatcher, only after all tracking calls have run.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleLoginResult(
	result: Result<LoginResponse?>,
	appNavigationViewModel: AppNavigationViewModel,
	viewModel: LoginViewModel,
	loginScreenEventAttributes: MutableMap<String, Any>,
	navController: NavController
) {
	// Result variants other than Error and Success fall to the empty branch and are ignored.
	when (result) {
		is Result.Error -> {
			// The toast is posted on the main dispatcher because this suspend function may be
			// called from a background dispatcher.
			withContext(Dispatchers.Main) {
				Helper.showToast(result.errorResponse.error.message)
			}
		}

		is Result.Success -> {
			// A Success with a null body throws instead of continuing with partial data.
			val loginResponse = result.body ?: throw IllegalArgumentException("Unable to Login")
			// Coach marks are requested while the count is below 5, so 4 shows them and 5 does
			// not.
			if (loginResponse.coachMarkSeen < 5) {
				appNavigationViewModel.showCoachMarks()
			}
			viewModel.writeLoginData(loginResponse)
			loginScreenEventAttributes["Mode"] = "Mobile number"
			appNavigationViewModel.weAnalytics.track("Login", loginScreenEventAttributes)
			appNavigationViewModel.weUser.login("SW-" + viewModel.phoneNumberState.value)
			appNavigationViewModel.weUser.setPhoneNumber("+91" + viewModel.phoneNumberState.value)
			// First and middle names are joined after dropping nulls and blanks, so "Asha" with a
			// blank middle name gives "Asha".
			appNavigationViewModel.weUser.setFirstName(listOfNotNull(loginResponse.userInfo?.firstName, loginResponse.userInfo?.middleName).filter { it.isNotBlank() }.joinToString(" "))
			appNavigationViewModel.weUser.setLastName(loginResponse.userInfo?.lastName)
			appNavigationViewModel.weUser.setEmail(loginResponse.userInfo?.email)
			appNavigationViewModel.weUser.setAttribute("whatsapp_opt_in", true)
			viewModel.onOtpBottomSheetStateChanged(true)
			withContext(Dispatchers.Main) {
				// A value of 1 returns to the previous screen. Any other value clears the whole
				// back stack and opens LocationFetchScreen.
				if (appNavigationViewModel.preserveNavigation != 1) {
					navController.navigate("LocationFetchScreen") {
						popUpTo(0) {
							inclusive = true
						}
					}
				} else {
					navController.popBackStack()
				}
			}
		}

		else -> {}
	}
}
