package com.solnerio.android.ui.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnerio.data.local.event.AppEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** [FlowCollector] to collect and react to application events emitted of type [AppEvent].
 *
 * This class is responsible for handling different types of application events:
 *
 * - [AppEvent.ShowToast]: Displays a Toast message.
 *
 * - [AppEvent.ShowDialog]: Adds a dialog to a reactive dialog queue if the queue is empty.
 *
 * - [AppEvent.ShowSnackBar]: Displays a snackbar message in a coroutine scope.
 *
 * This collector interacts with the UI based on events emitted through a flow.
 *
 * @property context The context to show the Toast message.
 * @property dialogQueue A snapshot state list of [AppEvent.ShowDialog] events for managing dialogs.
 * @property coroutineScope The coroutine scope to launch the Snackbar display action.
 * @property snackBarHostState The state of the SnackBar used for displaying messages.
 *
 * @see FlowCollector for handling flow-related emitting operations.
 */
class EventListenerCollector(
    private val context: Context,
    private val dialogQueue : SnapshotStateList<AppEvent.ShowDialog>,
    private val coroutineScope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState
) : FlowCollector<AppEvent> {

    override suspend fun emit(value: AppEvent) {
        when(value) {
            is AppEvent.ShowToast -> {
                Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
            }
            is AppEvent.ShowDialog -> {
                // Only one dialog is held at a time: a ShowDialog that arrives while another is
                // queued is dropped, not queued behind it.
                if(dialogQueue.isEmpty()) {
                    dialogQueue.add(value)
                }
            }
            is AppEvent.ShowSnackBar -> {
                // showSnackbar suspends until the snackbar is dismissed, so it is launched
                // separately; awaiting it here would hold up collection of every later event.
                coroutineScope.launch {
                    snackBarHostState.showSnackbar(value.message)
                }
                // Ignore the returned Job
            }
        }
    }
}

internal fun eventCollector(
    context: Context,
    dialogQueue: SnapshotStateList<AppEvent.ShowDialog>,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState
): FlowCollector<AppEvent> = EventListenerCollector(context, dialogQueue, coroutineScope, snackBarHostState)
