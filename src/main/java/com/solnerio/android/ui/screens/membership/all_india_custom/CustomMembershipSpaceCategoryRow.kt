/*
 * Draws the increment and decrement count field for the category at index. It reads the count from
 * the view model's spaceCategoryCountList, and it sends increments, decrements and typed text back
 * to the view model with the same index. The function extends AnimatedVisibilityScope, so it can
 * only be called inside an animated visibility block. The index must be a valid position in the
 * count list.
 */
package com.solnerio.android.ui.screens.membership.all_india_custom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibilityScope
import com.solnerio.android.ui.components.IncDecInputField
import com.solnerio.android.ui.theme.space

// Count input for one space category; an empty field is shown while the count is not positive
@Composable
internal fun AnimatedVisibilityScope.CustomMembershipSpaceCategoryRow(
    viewModel: CustomMembershipViewModel,
    index: Int,
) = IncDecInputField(
    modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.space.space24),
    value = if(viewModel.spaceCategoryCountList[index] <= 0){
        ""
    } else {
        // A positive count is shown as its decimal text, so 3 becomes "3". Typed text is passed on
        // unparsed through onSpaceCategoryCountChanged.
        viewModel.spaceCategoryCountList[index].toString()
    },
    onIncrement = {
        viewModel.onSpaceCategoryCountIncrement(
            index = index
        )
    },
    onDecrement = {
        viewModel.onSpaceCategoryCountDecrement(
            index = index
        )
    },
    onValueChange = { textCountValue ->
        viewModel.onSpaceCategoryCountChanged(
            index = index,
            value = textCountValue
        )
    }
)
