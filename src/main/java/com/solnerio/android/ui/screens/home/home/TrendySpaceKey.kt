package com.solnerio.android.ui.screens.home.home

import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse

// Content type for each trendy space item; none is set.
internal object TrendySpaceKey : (TrendySpaceResponse) -> Any? {
    /**
     * A null type for every item puts all items in one group, so any item's layout can be reused
     * for another.
     */
    override fun invoke(trendySpace: TrendySpaceResponse): Any? = null
}
