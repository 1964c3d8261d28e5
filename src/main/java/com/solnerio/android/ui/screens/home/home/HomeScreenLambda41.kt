/*
 * Holds a modifier, a NavController, an AppNavigationViewModel, a bundles Result, an action, two
 * callbacks and a $$dirty value, and when invoked with a Composer and changed flags hands all of
 * them to homeScreenLambda41.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.remote.Result

class HomeScreenLambda41(
    val `$modifier`: Modifier,
    val `$controller`: NavController,
    val `$navigationViewModel`: AppNavigationViewModel,
    val `$bundles`: Result,
    val `$action`: Function0<Unit>,
    val `$firstCallback`: Function1<Any?, Unit>,
    val `$secondCallback`: Function1<Any?, Unit>,
    val `$$dirty`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The stored values go first and composer and changed last, so this argument order must match
     * homeScreenLambda41's parameter list.
     */
    override operator fun invoke(composer: Composer?, changed: Int) {
        homeScreenLambda41(`$modifier`, `$controller`, `$navigationViewModel`, `$bundles`, `$action`,
            `$firstCallback`, `$secondCallback`, `$$dirty`, composer, changed)
    }
}
