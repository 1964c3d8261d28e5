/*
 * Turns a content-type function that takes a category into one that takes an index, by looking up
 * the category at that list position.
 */
package com.solnerio.android.ui.screens.home.home

import com.solnerio.data.pojo.response_model.other.CategoryResponse

class CategorySectionContentType(
    private val contentType: (CategoryResponse) -> Any?,
    private val items: List<CategoryResponse>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
