/*
 * Renders one category card in a lazy list. invoke picks the category at the index, chooses a
 * crown drawable from its exact name, and attaches a remembered click action that reports the
 * category id.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solnerio.android.R
import com.solnerio.android.ui.components.CategoryCard
import com.solnerio.data.pojo.response_model.other.CategoryResponse

class CategorySectionItemContent(
    private val items: List<CategoryResponse>,
    private val onCategoryClicked: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val category = items[index]

        val cardWidth = Modifier.fillMaxWidth()

        // Matching is exact and case-sensitive, so any other name, including null, falls back to
        // the standard crown.
        val resId = when (category.name) {
            "Silver" -> {
                R.drawable.ic_silver_crown
            }

            "Platinum+" -> {
                R.drawable.ic_platinum_plus_crown
            }

            "Gold" -> {
                R.drawable.ic_gold_crown_28
            }

            "Platinum" -> {
                R.drawable.ic_platinum_crown
            }

            else -> {
                R.drawable.ic_standard_crown_1
            }
        }

        // Rebuilt only when the callback or the category changes, so the card keeps a stable click
        // handler across recompositions.
        val clickAction = remember(onCategoryClicked, category) {
            CategoryClickAction(onCategoryClicked, category)
        }

        CategoryCard(
            modifier = cardWidth,
            categoryResponse = category,
            resId = resId,
            onCardClicked = clickAction
        )
    }
}
