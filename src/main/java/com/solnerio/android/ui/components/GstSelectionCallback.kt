/*
 * Forwards a selection flag together with this GST entry's id; a null gstId makes the !! throw
 * NullPointerException.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.sharedmodels.GstDetails

private class GstSelectionCallback(
    private val onSelectedIndexChanged: (Boolean, String) -> Unit,
    private val gstDetails: GstDetails,
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        onSelectedIndexChanged(isSelected, gstDetails.gstId!!)
    }
}
