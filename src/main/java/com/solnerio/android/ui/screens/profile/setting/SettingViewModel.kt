/*
 * Backs the settings screen with the user's stored login info, a flag for the logout dialog and
 * the logout flow. logOutUser collects the logout use case and passes on each result it gets. On
 * success, or on an error with status 417, it flips the dialog flag, deletes all app data and then
 * calls the caller's onLogOut callback. Any other error leaves the local state unchanged.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.lifecycle.viewModelScope

import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.sign_up_and_login.UserLogOutUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingViewModel (
    private val userLogOutUseCase: UserLogOutUseCase,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
):BaseViewModel(datastoreRepository,appDataBaseRepository){

    private val _userLogOutFlow = MutableSharedFlow<Result<Boolean>>()

    /**
     * Holds whether the logout dialog is shown; onLogoutDialogToggleChanged inverts it, so each
     * call flips it from its current value.
     */
    val logoutDialogToggle = MutableStateFlow(false)

    val userLoginInfoFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo

    fun onLogoutDialogToggleChanged(){
        logoutDialogToggle.value = !logoutDialogToggle.value
    }

    /**
     * onLogOut runs only after deleteAllAppData has been called, in both the success branch and
     * the 417 branch.
     */
    fun logOutUser(onLogOut:()->Unit){
        viewModelScope.launch {
            userLogOutUseCase.invoke(Unit).collect{
                when(it){
                    is Result.Success ->{
                        onLogoutDialogToggleChanged()
                        deleteAllAppData()
                        onLogOut()
                    }
                    is Result.Error -> {
                        // 417: session already gone on the server, just log out locally
                        if(it.errorResponse.error.statusCode == 417){
                            onLogoutDialogToggleChanged()
                            deleteAllAppData()
                            onLogOut()
                        }
                    }
                    else -> {}
                }
                // Each result is emitted after it has been handled, whichever branch matched.
                _userLogOutFlow.emit(it)
            }
        }
    }
}
