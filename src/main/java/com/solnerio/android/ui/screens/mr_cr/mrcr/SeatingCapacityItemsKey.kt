/*
 * Returns null for every input and never reads the item argument.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

internal fun SeatingCapacityItemsKey(item: Any?): Nothing? {
    return null
}
