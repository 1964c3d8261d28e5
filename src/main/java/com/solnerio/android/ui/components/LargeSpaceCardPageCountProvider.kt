/*
 * Page count for the image list: its size, or 1 when empty (0 images give 1 page, 3 give 3).
 */
package com.solnerio.android.ui.components

internal class LargeSpaceCardPageCountProvider(
    private val spaceImageList: List<String>
) : () -> Int {
    override fun invoke(): Int =
        if (spaceImageList.isNotEmpty()) spaceImageList.size else 1
}
