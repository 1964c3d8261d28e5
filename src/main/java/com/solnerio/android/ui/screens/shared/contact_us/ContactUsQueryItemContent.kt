/*
 * Draws one thumbnail of a picked image inside a lazy list item, with a small button in its corner
 * that takes that image out of the selection. The caller supplies the list position: the URI at
 * that index is decoded into a bitmap through the content resolver, shown cropped to fill a square
 * box, and its button's handler works on the shared snapshot list.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.solnerio.android.ui.theme.space
import java.io.ByteArrayOutputStream

internal class ContactUsQueryItemContent(
    private val items: List<Uri>,
    private val context: Context,
    private val imagesUri: SnapshotStateList<Uri>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val uri = items[index]
        // The bitmap is not remembered, so it is decoded again on every recomposition of this
        // item. API 28 and above use ImageDecoder; older versions fall back to
        // MediaStore.Images.Media.getBitmap.
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(context.contentResolver, uri)
            )
        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, ByteArrayOutputStream())
        // Padding is applied after the size, so the image and button sit inside an 80-unit square
        // inset by 3 units on each side.
        Box(
            modifier = Modifier
                .size(MaterialTheme.space.space80)
                .padding(MaterialTheme.space.space3),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .clip(shape = MaterialTheme.shapes.extraSmall),
                contentScale = ContentScale.Crop
            )
            // Keying remember on the URI keeps one click handler per image across recompositions
            // and makes a new one only when this slot shows a different URI.
            IconButton(
                // Removes this image from the selected images
                onClick = remember(uri) { RemoveImageUri(imagesUri, uri) },
                modifier = Modifier
                    .size(MaterialTheme.space.space16)
                    .align(Alignment.TopEnd),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                ),
                content = {
                    RemoveImageIcon()
                }
            )
        }
    }
}
