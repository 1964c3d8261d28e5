/*
 * Draws a tappable map view chip: an icon followed by a label on a rounded, filled background. It
 * is used as the content of an animated visibility block. The caller supplies the tap handler when
 * building the class. Invoking it with the visibility scope emits the row, and the drawing code
 * never reads that scope.
 */
package com.solnerio.android.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

internal class FilterBottomSectionMapViewContent(
    private val onMapViewClicked: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The background is applied before clickable, so the whole filled chip is the tap target,
        // including the padding around the icon and text.
        Row(
            modifier =
                Modifier
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = MaterialTheme.shapes.extraSmall
                    )
                    .clickable {
                        onMapViewClicked()
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Start padding on the icon and end padding on the text give the chip its inner
            // margins, since the row itself has none.
            Image(
                painter = painterResource(R.drawable.ic_map_view),
                contentDescription = "map icon",
                modifier =
                    Modifier.padding(
                        start = MaterialTheme.space.space5
                    )
            )

            // Fixed gap between the icon and the label.
            Spacer(
                modifier =
                    Modifier.width(
                        width = MaterialTheme.space.space3
                    )
            )

            Text(
                text = stringResource(id = R.string.map_view),
                modifier =
                    Modifier.padding(
                        end = MaterialTheme.space.space5
                    ),
                color = MaterialTheme.colorScheme.primary,
                fontSize = MaterialTheme.font.font10
            )
        }
    }
}
