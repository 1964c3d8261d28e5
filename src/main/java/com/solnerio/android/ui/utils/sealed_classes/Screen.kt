package com.solnerio.android.ui.utils.sealed_classes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnerio.android.R
import com.solnerio.android.ui.utils.enums.RevealKeys

/**
 * The five bottom-bar tabs: the route each opens, its label, its icons (vector drawables, the
 * selected one told apart by tint) and the reveal key the coach-mark tooltip explains it with.
 */
sealed class Screen(
    val route: String,
    @StringRes val title: Int,
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val normalIcon: Int,
    val revealKeys: RevealKeys
) {
    data object Home : Screen(
        "HomeScreen", R.string.home, R.drawable.ic_home_unselected_24, R.drawable.ic_home_unselected_24, RevealKeys.Home
    )

    data object Explore : Screen(
        "SpaceMapScreen", R.string.explore, R.drawable.ic_explore_unselected_21, R.drawable.ic_explore_unselected_21,
        RevealKeys.Explore
    )

    data object Bookings : Screen(
        "BookingScreen", R.string.bookings, R.drawable.ic_booking_unselected_24, R.drawable.ic_booking_unselected_24,
        RevealKeys.Bookings
    )

    data object Membership : Screen(
        "MembershipScreen", R.string.memberships, R.drawable.ic_membership_unselected,
        R.drawable.ic_membership_unselected, RevealKeys.Membership
    )

    data object Profile : Screen(
        "AccountScreen", R.string.account, R.drawable.ic_account_unselected_24, R.drawable.ic_account_unselected_24,
        RevealKeys.Account
    )
}
