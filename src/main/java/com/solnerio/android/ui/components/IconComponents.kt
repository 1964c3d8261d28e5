/*
 * Shows a drawable inside a clickable circular card filled with the theme's low surface container
 * color.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.solnerio.android.ui.theme.space

/**
 * The padding insets the image inside the fixed-size card, so a larger padding shrinks the drawn
 * icon instead of growing the circle. The onClick parameter defaults to a no-op, yet the card is
 * still built with a click handler.
 */
@Composable
fun CircleIconWithBorder(
    @DrawableRes icon: Int,
    padding: Dp = MaterialTheme.space.space16,
    onClick: () -> Unit = {},
) {

    Card(
        onClick = onClick,
        modifier = Modifier.size(MaterialTheme.space.space54),
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        ),
    ) {
        // Every icon gets the same fixed content description, whatever drawable is passed.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "space category",
            modifier = Modifier.padding(padding)
        )
    }
}
