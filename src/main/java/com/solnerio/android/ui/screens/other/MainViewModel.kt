/*
 * Chooses the start screen from the stored auth token and handles push registration. On creation
 * it reads the token once, hides the splash and picks LocationFetchScreen or LoginScreen, which
 * the UI reads through two Compose states. Callers can also subscribe to a Firebase topic named
 * after the package, and fetch an FCM token to hand to WebEngage and save.
 */
package com.solnerio.android.ui.screens.other

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import city.solnerio.core.utils.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.solnerio.data.di.KoinApp
import com.solnerio.data.repo.DatastoreRepository
import com.webengage.sdk.android.WebEngage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainViewModel(private val datastoreRepository: DatastoreRepository) : ViewModel() {

    /**
     * Starts true so the splash stays up until the token read in init finishes.
     */
    private val splashScreenState = mutableStateOf(true)
    val isShowSplashScreen: MutableState<Boolean> get() = splashScreenState
    private val startingScreenState = mutableStateOf("HomeScreen")
    val startingScreen: MutableState<String> get() = startingScreenState

    init {
        viewModelScope.launch {
            // first() takes only the current token, so later logins or logouts do not change the
            // start screen.
            datastoreRepository.readPersonalAuthToken.first().let {
                onSplashScreenHide(if (it.isNotEmpty()) "LocationFetchScreen" else "LoginScreen")
            }
        }
    }

    private fun onSplashScreenHide(screen:String) {
        viewModelScope.launch {
            isShowSplashScreen.value = false
            startingScreen.value=screen
        }
    }

    fun subscribeToFirebaseTopic():Job{
        return viewModelScope.launch(Dispatchers.IO) {
            FirebaseMessaging.getInstance().subscribeToTopic(KoinApp.context.packageName)
                .addOnCompleteListener { task ->
                    val msg = if (task.isSuccessful) "Firebase subscribed to desire topic" else "Firebase subscription failed"
                    with(Log) { tag("Firebase").d(msg) }
                }
        }
    }

    fun getFcmToken(): Unit {
        viewModelScope.launch(Dispatchers.IO) {
                // collect keeps watching the stored token while the view model lives; each null or
                // empty value starts a new fetch, and saving the fetched token stops further
                // fetches.
                datastoreRepository.readFcmToken.collect {
                    if (it.isNullOrEmpty()) {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (task.isSuccessful){
                                WebEngage.get().setRegistrationID(task.result)
                                writeFcmToken(task.result)
                            }
                        }
                    }
                }
        }
    }

    private fun writeFcmToken(fcmToken:String) {
        viewModelScope.launch(Dispatchers.IO) {
            datastoreRepository.writeFcmToken(fcmToken)
        }
    }
}
