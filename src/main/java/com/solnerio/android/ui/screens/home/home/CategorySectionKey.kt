/*
 * Turns a key function that takes a category into one that takes an index for lazy lists, by
 * looking up the category at that position.
 */
package com.solnerio.android.ui.screens.home.home

import com.solnerio.data.pojo.response_model.other.CategoryResponse

class CategorySectionKey(
    private val key: (CategoryResponse) -> Any,
    private val items: List<CategoryResponse>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
