package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.ui.theme.space

@Composable
private fun MoreUPIContent(
    dropDownIcon: ImageVector,
    modifier: Modifier,
    upiId: String,
    onDropDownClicked: () -> Unit,
) {
    // Positions are chained: the text is placed from the circle and the icon from the text, so
    // moving the circle shifts the whole row.
    ConstraintLayout(modifier = modifier) {
        val (circleImage, upiIdText, dropDownBtn) = createRefs()
        // With an empty constraint block, ConstraintLayout places the circle at the parent's top
        // start.
        CircleBackgroundImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(MaterialTheme.space.space32)
                .constrainAs(circleImage) {
                },
        )
        Text(
            modifier = Modifier.constrainAs(upiIdText) {
                upiIdConstraint(circleImage)
            },
            text = upiId,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Taps register on the icon's bounds, not the whole row.
        Icon(
            modifier = Modifier
                .constrainAs(dropDownBtn) { dropDownConstraint(upiIdText) }
                .clickable(onClick = onDropDownClicked),
            imageVector = dropDownIcon,
            contentDescription = "drop-down icon",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
