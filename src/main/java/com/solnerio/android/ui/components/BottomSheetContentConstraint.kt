/*
 * Builds one ConstraintLayout whose first child is the handle divider, followed by the caller's
 * content in the same scope. dividerRef is local, so the caller's content cannot link to the
 * handle. It positions itself against the parent instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.ui.theme.space

/**
 * Full-width bottom sheet body: the grab handle centred at the top, then the caller's content
 * laid out in the same constraint scope.
 */
@Composable
fun BottomSheetContentConstraint(content: @Composable ConstraintLayoutScope.() -> Unit) {
    ConstraintLayout(Modifier.fillMaxWidth()) {
        val dividerRef = createRef()
        val handleTop = MaterialTheme.space.space16
        val handleWidth = MaterialTheme.space.space60
        val handleHeight = MaterialTheme.space.space6
        BottomSheetConstraintDivider(
            Modifier.constrainAs(dividerRef) {
                // Linking both start and end to the parent with no margin centres the fixed-width
                // handle horizontally.
                start.linkTo(parent.start)
                top.linkTo(parent.top, margin = handleTop)
                end.linkTo(parent.end)
                // The handle's width and height come from the space60 and space6 tokens, whatever
                // the parent's width.
                width = Dimension.value(handleWidth)
                height = Dimension.value(handleHeight)
            }
        )
        // The content is called last, inside this ConstraintLayoutScope, so its constrainAs
        // modifiers are resolved by this same layout.
        content()
    }
}
