/*
 * Wraps the screen's view model, back-stack entry, image URI list, context and navigation objects
 * in a no-argument callback. Invoking it passes all six to onSubmitQuery.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

class ContactUsQueryAction(private val viewModel: ContactUsQueryViewModel, private val entry: NavBackStackEntry?, private val list: SnapshotStateList<Uri>, private val context: Context, private val appNavigationViewModel: AppNavigationViewModel, private val navController: NavController) : () -> Unit {
    public final override operator fun invoke() {
        // The URI list is passed by reference, so changes made to it elsewhere appear in what this
        // call receives.
        onSubmitQuery(viewModel, entry, list, context, appNavigationViewModel, navController)
    }
}
