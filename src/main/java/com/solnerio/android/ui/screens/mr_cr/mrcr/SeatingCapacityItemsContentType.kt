/*
 * Finds the lazy-list content type for the item at an index by applying the given function to that
 * item.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO

internal fun SeatingCapacityItemsContentType(
        contentType: (item: MrCrSlotDTO) -> Any?,
        items: List<MrCrSlotDTO>,
        index: Int
): Any? {
    // An index outside items throws here.
    return contentType(items[index])
}
