/*
 * Function object that sends the category's id to the click callback, and throws if that id is
 * null.
 */
package com.solnerio.android.ui.screens.home.home

import com.solnerio.data.pojo.response_model.other.CategoryResponse

class CategoryClickAction(
    private val onCategoryClicked: (String) -> Unit,
    private val category: CategoryResponse
) : () -> Unit {
    override fun invoke() {
        onCategoryClicked(category.id!!)
    }
}
