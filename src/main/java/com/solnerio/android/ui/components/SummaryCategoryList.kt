/*
 * Adds one lazy list item per category in the summary's membership details, each drawing a
 * SummaryCategoryItem. A null membershipDetails or categoryInfo adds no items.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO

internal class SummaryCategoryList(
    private val bundleResponse: BundleSummaryDTO
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        bundleResponse.membershipDetails?.categoryInfo?.forEach {
            // No key is given, so items are identified by position.
            lazyRow.item {
                SummaryCategoryItem(
                    bundleResponse = bundleResponse,
                    info = it
                ).invoke(this)
            }
        }
    }
}
