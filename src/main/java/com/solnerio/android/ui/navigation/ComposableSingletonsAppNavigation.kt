package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.profile.offers_promotions.OffersAndPromotionScreen
import com.solnerio.android.ui.screens.profile.product_manual.ProductManualScreen
import com.solnerio.android.ui.screens.shared.url.UrlHandlerScreen

/**
 * Shared composable destination lambdas used by the app navigation graph.
 */
object ComposableSingletonsAppNavigation {

    /**
     * The back stack entry is ignored, so this destination reads no navigation arguments.
     */
    internal val offersAndPromotionDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry -> OffersAndPromotionScreen() }

    /**
     * Like offersAndPromotionDestination, this destination takes no arguments and opens the same screen on every entry.
     */
    internal val productManualDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry -> ProductManualScreen() }

    // The "url" argument is required; a missing one fails fast.
    internal val urlHandlerDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry: NavBackStackEntry ->
            backStackEntry.arguments?.getString("url")!!.also { UrlHandlerScreen(it) }
        }
}
