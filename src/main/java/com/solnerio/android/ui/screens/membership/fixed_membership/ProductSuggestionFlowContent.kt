/*
 * Renders ten string resources from points as icon-led lines inside a flow column, in three
 * groups. The first four items come first. Then a divider and an employee heading precede three
 * items, and a second divider and a management heading precede the last three. Items are read by
 * fixed offsets, so the order of points decides which group each line appears in.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.solnerio.android.R
import com.solnerio.android.ui.components.TextWithLeadingIcon
import com.solnerio.android.ui.theme.space

internal class ProductSuggestionFlowContent(
    private val points: List<Int>,
) {
    @Composable
    operator fun invoke(scope: FlowColumnScope) {
        repeat(4) { index ->
            TextWithLeadingIcon(
                modifier = Modifier.padding(start = MaterialTheme.space.space16),
                iconSize = MaterialTheme.space.space18,
                text = stringResource(id = points[index]),
            )
        }
        // The width is the screen width in dp minus 80, so a 360dp screen gives 280dp. The 16dp
        // paddings follow the width in the chain, so they shrink the line inside that 280dp rather
        // than widening it.
        HorizontalDivider(
            modifier = Modifier
                .width((LocalConfiguration.current.screenWidthDp - 80).dp)
                .padding(start = MaterialTheme.space.space16, end = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline,
        )
        Text(
            text = stringResource(id = R.string.for_employees),
            modifier = Modifier.padding(start = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall,
        )
        // Offset 4 picks items 4, 5 and 6, the ones that follow the four leading items.
        repeat(3) { index ->
            TextWithLeadingIcon(
                modifier = Modifier.padding(start = MaterialTheme.space.space16),
                iconSize = MaterialTheme.space.space18,
                text = stringResource(id = points[4 + index]),
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .width((LocalConfiguration.current.screenWidthDp - 80).dp)
                .padding(start = MaterialTheme.space.space16, end = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline,
        )
        Text(
            text = stringResource(id = R.string.for_management),
            modifier = Modifier.padding(start = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
        )
        // Offset 7 picks items 7, 8 and 9, which makes index 9 the last one read.
        repeat(3) { index ->
            TextWithLeadingIcon(
                modifier = Modifier.padding(start = MaterialTheme.space.space16),
                iconSize = MaterialTheme.space.space18,
                text = stringResource(id = points[7 + index]),
            )
        }
    }
}
