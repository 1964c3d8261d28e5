package com.solnerio.android.ui.screens.home.home

import androidx.navigation.NavController
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.navigation.pojo.Spaces

/**
 * Opens the trending day-pass list with back enabled and no amenity filter.
 */
internal class DayPassNavigation(private val navController: NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate(
            Spaces(
                type = App.R().getString(R.string.day_pass_key), isTrending = true,
                spaceType = "DayPassType", isBackEnabled = true, amenities = emptyList()
            )
        )
    }
}
