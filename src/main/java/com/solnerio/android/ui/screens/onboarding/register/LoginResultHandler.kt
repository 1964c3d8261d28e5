/*
 * Handles a login result. An error shows the server's message as a toast on the main dispatcher. A
 * success stores the login info, then records a "Create Account" analytics event and user profile
 * fields from the register form states and the response, and finally navigates on the main
 * dispatcher. The name, email and phone states are read only after login, so they must still hold
 * the entered values. Any other result kind is ignored.
 */
package com.solnerio.android.ui.screens.onboarding.register

import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginResultHandler(
    private val appNavigationViewModel: AppNavigationViewModel,
    private val viewModel: RegisterViewModel,
    private val navController: NavController
) : suspend (Result<LoginResponse>) -> Unit {
    override suspend operator fun invoke(result: Result<LoginResponse>) {
        when (result) {
            is Result.Error -> withContext(Dispatchers.Main) {
                Helper.showToast(result.errorResponse.error.message)
            }
            is Result.Success -> {
                // A success with a null body throws instead of continuing, so none of the storing,
                // tracking or navigation below happens.
                val loginInfo = result.body ?: throw IllegalArgumentException("Unable to login")
                val attributes: MutableMap<String, Any> = HashMap()
                // Coach marks are requested only while the seen count is below 5; for example, 4
                // shows them and 5 does not.
                if (loginInfo.coachMarkSeen < 5) {
                    appNavigationViewModel.showCoachMarks()
                }
                viewModel.writeLoginInfo(loginInfo)

                attributes["Full Name"] = viewModel.nameState.value
                attributes["Email"] = viewModel.emailState.value
                // The phone state value gets a "+91" prefix, so a state of "9876543210" is tracked
                // as "+919876543210".
                attributes["Mobile No."] = "+91${viewModel.phoneNumberState.value}"
                attributes["Code"] = "+91"
                appNavigationViewModel.weAnalytics.track("Create Account", attributes)
                appNavigationViewModel.weUser.login("SW-${viewModel.phoneNumberState.value}")
                appNavigationViewModel.weUser.setPhoneNumber("+91${viewModel.phoneNumberState.value}")
                appNavigationViewModel.weUser.login("SW-${viewModel.phoneNumberState.value}")
                // Missing or blank name parts are left out, so no "null" or stray space is recorded.
                appNavigationViewModel.weUser.setFirstName(listOfNotNull(loginInfo.userInfo?.firstName, loginInfo.userInfo?.middleName).filter { it.isNotBlank() }.joinToString(" "))
                // The last name and email are passed as they are, so both are null when userInfo
                // is missing.
                appNavigationViewModel.weUser.setLastName(loginInfo.userInfo?.lastName)
                appNavigationViewModel.weUser.setEmail(loginInfo.userInfo?.email)
                appNavigationViewModel.weUser.setAttribute("whatsapp_opt_in", true)
                // Both branches pass inclusive = true, so LoginScreen itself leaves the back stack
                // and back navigation cannot return to it.
                withContext(Dispatchers.Main) {
                    when {
                        // Mode 2 returns to the existing back stack instead of opening location setup
                        appNavigationViewModel.preserveNavigation == 2 -> {
                            navController.popBackStack(
                                "LoginScreen",
                                inclusive = true
                            )
                        }
                        else -> {
                            navController.navigate("LocationFetchScreen") {
                                popUpTo("LoginScreen") {
                                    inclusive = true
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
