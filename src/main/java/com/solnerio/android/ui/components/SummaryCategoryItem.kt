/*
 * Draws one category column of a bundle summary, stacking name, price and visit count, centred and
 * separated by space16 gaps. Each value falls back to the na string when null. The whole summary
 * DTO comes in beside the single category only to decide whether a horizontal gap follows the
 * column. Each instance is built per lazy item by SummaryCategoryList.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.CategoryInfo

internal class SummaryCategoryItem(
    private val bundleResponse: BundleSummaryDTO,
    private val info: CategoryInfo
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null categoryName shows the na string.
            Text(
                text = info.categoryName
                    ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.space.space16)
            )
            Text(
                text = info.price?.actualAmount?.let {
                    stringResource(
                        R.string.price_format_double_up_to_2,
                        it
                    )
                }
                    ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(
                modifier = Modifier
                    .height(MaterialTheme.space.space16)
            )
            Text(
                text = info.visits?.toString()
                    ?: stringResource(R.string.na),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Gap between categories only when the row holds more than one
        if ((bundleResponse.membershipDetails?.categoryInfo?.size
                ?: 0) > 1){
            // The count is over the summary's whole category list, not this item's position. With
            // 3 categories, every item, including the last, is followed by a space4 gap. A null or
            // single-entry list gives none.
            Spacer(
                modifier = Modifier
                    .width(MaterialTheme.space.space4)
            )
        }
    }
}
