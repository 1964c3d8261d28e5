/*
 * Retry callback that asks the view model to load notifications again.
 */
package com.solnerio.android.ui.screens.shared.notification

class NotificationReloadAction(private val viewModel: NotificationViewModel) : () -> Unit {

    override fun invoke() { viewModel.getNotification() }
}
