/*
 * Click callback that removes one image URI from the shared snapshot list, so composables that
 * read the list recompose. remove deletes only the first matching entry.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class RemoveImageUri(private val imagesUri: SnapshotStateList<Uri>, private val uri: Uri) : () -> Unit {
    public final override operator fun invoke() {
        imagesUri.remove(uri)
    }
}
