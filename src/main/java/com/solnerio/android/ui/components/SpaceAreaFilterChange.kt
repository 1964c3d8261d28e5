/*
 * A zero-argument callback that, on every call, reports the captured item's areaId to
 * onSpaceAreaFilterChanged.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.space.AreaInfo

private class SpaceAreaFilterChange(
    private val onSpaceAreaFilterChanged: (String) -> Unit,
    private val item: AreaInfo
) : () -> Unit {

    override fun invoke() = onSpaceAreaFilterChanged(item.areaId)
}
