/*
 * Finds a lazy-list key for the item at an index by applying the supplied key function.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO

internal fun SeatingCapacityItemsKeySelector(
        key: (item: MrCrSlotDTO) -> Any,
        items: List<MrCrSlotDTO>,
        index: Int
): Any {
    // The index must be valid for items, or this throws.
    return key(items[index])
}
