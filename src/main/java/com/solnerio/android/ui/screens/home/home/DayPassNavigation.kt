/*
 * Wraps one navigation call as a no-argument function, so a single remembered instance can serve
 * as a click handler.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.navigation.NavController
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.navigation.pojo.Spaces

/**
 * Opens the trending day-pass list as popular spaces, with no category filter.
 */
internal class DayPassNavigation(private val navController: NavController) : () -> Unit {

    override fun invoke() {
        // The list type id is read from a string resource on every invoke, not when the object is
        // built.
        navController.navigate(
            Spaces(
                listTypeId = App.R().getString(R.string.day_pass_key), isPopular = true,
                screen = "DayPassType", isFromPopular = true, categoryId = emptyList()
            )
        )
    }
}
