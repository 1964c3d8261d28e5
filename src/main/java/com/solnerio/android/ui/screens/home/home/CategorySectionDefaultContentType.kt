/*
 * Content-type function that returns null for any category passed in.
 */
package com.solnerio.android.ui.screens.home.home

import com.solnerio.data.pojo.response_model.other.CategoryResponse

val CategorySectionDefaultContentType: (CategoryResponse) -> Any? = {
    null
}
