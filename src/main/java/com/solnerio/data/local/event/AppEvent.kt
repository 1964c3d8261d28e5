/*
 * Closed set of one-off UI messages: snack bar, toast, or titled dialog.
 */
package com.solnerio.data.local.event

sealed class AppEvent {
    data class ShowSnackBar(val message: String) : AppEvent()
    data class ShowToast(val message: String) : AppEvent()
    data class ShowDialog(val title: String, val message: String) : AppEvent()
}
