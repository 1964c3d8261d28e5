/*
 * Holds everything homeScreenLambda52 needs: the NavController and both view models, six Result
 * values (brands, bundles, expertStyles, categories, promotions, outfits), a CoroutineScope, a
 * Context, a SheetState and the $$changed and $$dirty values. Each invoke with a Composer and
 * changed flags forwards the stored values unchanged, followed by those two arguments.
 */
package com.solnerio.android.ui.screens.home.home

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope

class HomeScreenLambda52(
    val `$controller`: NavController,
    val `$viewModel`: HomeViewModel,
    val `$brands`: Result,
    val `$bundles`: Result,
    val `$expertStyles`: Result,
    val `$categories`: Result,
    val `$promotions`: Result,
    val `$outfits`: Result,
    val `$scope`: CoroutineScope,
    val `$context`: Context,
    val `$navigationViewModel`: AppNavigationViewModel,
    val `$sheetState`: SheetState,
    val `$$changed`: Int,
    val `$$dirty`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Argument order is positional: the two Int values $$changed and $$dirty, and the six Result
     * values, share types, so swapping any of them would still compile but pass the wrong data.
     */
    override operator fun invoke(composer: Composer?, changed: Int) {
        homeScreenLambda52(`$controller`, `$viewModel`, `$brands`, `$bundles`, `$expertStyles`, `$categories`,
            `$promotions`, `$outfits`, `$scope`, `$context`, `$navigationViewModel`, `$sheetState`, `$$changed`,
            `$$dirty`, composer, changed)
    }
}
