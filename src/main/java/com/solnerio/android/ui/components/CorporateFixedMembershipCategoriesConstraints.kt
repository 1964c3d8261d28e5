/*
 * Places an element with a fixed 36dp height under lazyCategories, aligned to its start. It sits
 * 16dp below that reference and 16dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateFixedMembershipCategoriesConstraints(private val lazyCategories: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = lazyCategories.start)
        it.top.linkTo(anchor = lazyCategories.bottom, margin = 16.dp)
        // Top and bottom are both linked while the height is fixed, so the 36dp box is centred in
        // any extra vertical space.
        it.bottom.linkTo(anchor = it.parent.bottom, margin = 16.dp)
        it.height = Dimension.value(36.dp)
        it.width = Dimension.fillToConstraints
    }
}
