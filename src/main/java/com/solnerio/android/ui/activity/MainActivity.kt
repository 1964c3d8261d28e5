/*
 * Hosts the app's Compose UI. It starts network monitoring before the activity is created, then
 * installs the splash screen and launches a collector that fetches the push token and subscribes
 * to a topic whenever connectivity reports online. The content shows a splash composable until the
 * view model's flag clears, and then hands off to RootNavigation with the view model's starting
 * screen. It also builds an analytics config whose key depends on the build type and, on Android
 * 10 and later, registers that library's lifecycle callbacks. Monitoring stops in onDestroy,
 * pairing with the start in onCreate.
 */
package com.solnerio.android.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.solnerio.android.App
import com.solnerio.android.BuildConfig
import com.solnerio.android.R
import com.solnerio.android.ui.navigation.RootNavigation
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.other.MainViewModel
import com.solnerio.android.ui.theme.SolneRioUserAppTheme
import com.solnerio.data.util.interfaces.internet_connection.ConnectivityManager
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks
import com.webengage.sdk.android.WebEngageConfig
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MainActivity : ComponentActivity() {

    /**
     * Connectivity source that is started in onCreate and stopped in onDestroy, so its monitoring
     * lasts as long as the activity does.
     */
    private val connectivityManager: ConnectivityManager by inject()
    /**
     * Assigned inside setContent, so it only has a value once composition runs; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    internal lateinit var navController: NavHostController
    internal val viewModel by inject<MainViewModel>()
    internal val appNavigationViewModel by inject<AppNavigationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {

        // Monitoring starts before getFCMToken begins collecting isInternetActive.
        connectivityManager.startMonitoring()
        super.onCreate(savedInstanceState)
        splashScreenSetup()
        getFCMToken()

        setContent {
            navController = rememberNavController()
            SolneRioUserAppTheme {
                // Reading the state value here makes the content recompose and switch to
                // RootNavigation when the flag changes.
                if (viewModel.isShowSplashScreen.value)
                    SplashScreen()
                else {
                    RootNavigation(
                        navController = navController,
                        startingScreen = viewModel.startingScreen.value,
                        viewModel = appNavigationViewModel
                    )
                }
            }
        }

        val webengageConfig = WebEngageConfig.Builder()
            .setWebEngageKey(
                when (BuildConfig.BUILD_TYPE) {
                    "debug" -> {
                        App.R().getString(R.string.webEngage_staging_license_key)
                    }

                    else -> {
                        App.R().getString(R.string.webEngage_production_license_key)
                    }
                }
            )
            .setDebugMode(true)
            .setSessionDestroyTime(40)
            .setAutoGAIDTracking(false)
            .build()
        // The callbacks are only registered on API 29 and above; older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registerActivityLifecycleCallbacks(
                WebEngageActivityLifeCycleCallbacks(
                    this,
                    webengageConfig
                )
            )
        }

        actionBar?.hide()
    }

    private fun splashScreenSetup() {
        lifecycleScope.launch {
            // The condition always returns false, so the system splash is dismissed as soon as the
            // first frame is ready.
            installSplashScreen().setKeepOnScreenCondition {
                false
            }
        }
    }

    // stops the internet checking process when the activity is destroyed :
    override fun onDestroy() {
        super.onDestroy()
        connectivityManager.stopMonitoring()
    }

    private fun getFCMToken() {
        lifecycleScope.launch {
            // The collect runs as long as lifecycleScope lives, so the token fetch and topic
            // subscription repeat on every true emission, not just the first.
            connectivityManager.isInternetActive.collect { isInternetActive ->
                when {
                    isInternetActive -> {
                        // fetch the FCM token once the internet is available :
                        viewModel.getFcmToken()
                        // subscribe to the Firebase topic :
                        viewModel.subscribeToFirebaseTopic()
                    }
                }
            }
        }
    }
}
