package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * Shows the brand image with remaining and total visit counts, and a bar whose coloured share
 * equals remainingVisit / totalVisit.
 */
@Composable
fun VisitBrandStaticsCard(
    modifier: Modifier,
    imageUrl: String,
    remainingVisit: Int = 2,
    totalVisit: Int = 10,
    progressColor: Color,
) {
    ConstraintLayout(modifier = modifier) {
        val (capital, image, remainingLabel, remainingCount, totalLabel, totalCount, progress) = createRefs()
        Text(
            text = stringResource(R.string.brand_capital),
            modifier = Modifier.constrainAs(capital) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
        )

        ShowImageFromUrl(
            modifier = Modifier.constrainAs(image) {
                top.linkTo(capital.bottom)
                start.linkTo(parent.start)
            },
            imageUrl = imageUrl
        )
        Text(
            text = stringResource(R.string.remaining_visits_without_colon),
            modifier = Modifier.constrainAs(remainingLabel) {
                // Aligns with totalLabel, which sits on capital's top, so both labels share one
                // row while this one is centred between capital and the right edge.
                top.linkTo(totalLabel.top)
                end.linkTo(parent.end)
                start.linkTo(capital.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            text = remainingVisit.toString(),
            modifier = Modifier.constrainAs(remainingCount) {
                top.linkTo(remainingLabel.bottom)
                start.linkTo(remainingLabel.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = stringResource(R.string.label_total_visits),
            modifier = Modifier.constrainAs(totalLabel) {
                top.linkTo(capital.top)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            text = totalVisit.toString(),
            modifier = Modifier.constrainAs(totalCount) {
                // Shares remainingCount's top so both counts form one row, right-aligned under
                // totalLabel.
                top.linkTo(remainingCount.top)
                end.linkTo(totalLabel.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        // The clip comes after constraints, so it rounds the whole two-part bar rather than each
        // divider.
        Row(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(progress) {
                top.linkTo(image.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .clip(MaterialTheme.shapes.extraSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Weights must stay positive, so a tiny value stands in for zero or less
            val weightOne = remainingVisit.toFloat() / totalVisit
            HorizontalDivider(
                modifier = Modifier.weight(if (weightOne > 0f) weightOne else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = progressColor
            )

            // If remainingVisit exceeds totalVisit this goes negative, so the coloured part fills
            // the bar.
            val weightTwo = 1f - (remainingVisit.toFloat() / totalVisit)
            HorizontalDivider(
                modifier = Modifier.weight(if (weightTwo > 0f) weightTwo else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = MaterialTheme.colorScheme.surfaceVariant
            )
        }

    }
}
