/*
 * Wraps the Material3 Button and passes through the caller's click, shape, padding and content. It
 * adds a border one space unit wide, whose brush is chosen from the enabled flag:
 * primaryBorderGradient when enabled, secondaryBorderGradient otherwise.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Button with caller-drawn content and the app's gradient outline (grey while disabled).
 */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    contentPadding: PaddingValues,
    shape: Shape = MaterialTheme.shapes.extraSmall,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The same isEnable flag both disables the button and picks the border brush, so the outline
    // and the button's state cannot disagree.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnable,
        shape = shape,
        border = BorderStroke(
            MaterialTheme.space.space1,
            if (isEnable) primaryBorderGradient else secondaryBorderGradient
        ),
        contentPadding = contentPadding,
        content = content
    )
}
