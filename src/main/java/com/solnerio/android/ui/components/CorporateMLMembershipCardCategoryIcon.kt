/*
 * Draws one category badge in a lazy row. The composable reads the category at the given index and
 * turns its name into a drawable id through Helper.getBadgeIcon.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.sharedmodels.CategoryDetails

internal class CorporateMLMembershipCardCategoryIcon(
    private val items: List<CategoryDetails>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or List.get throws.
        val item = items.get(index)
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(item.name)),
            contentDescription = "space type icon",
        )
    }
}
