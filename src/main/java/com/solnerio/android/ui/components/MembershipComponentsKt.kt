package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper

/**
 * Card with the category badge, remaining and total visit counts, and a bar split into remaining
 * and spent parts.
 */
@Composable
fun VisitBundleStaticsCard(
    modifier: Modifier,
    category: String,
    remainingVisit: Int = 0,
    totalVisit: Int = 0,
    progressColor: Color
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (categoryLabel, categoryIcon, remaining, remainingVisits, total, totalVisits, divider) = createRefs()
        Text(
            text = stringResource(id = R.string.label_category),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(categoryLabel) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(category)),
            contentDescription = "space type icon",
            modifier = Modifier
                .constrainAs(categoryIcon) {
                    top.linkTo(categoryLabel.bottom)
                    start.linkTo(parent.start)
                }
        )
        // Linked between the category label and the total label, so it sits centered in the gap
        // between them.
        Text(
            text = stringResource(id = R.string.remaining_visits_without_colon),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(remaining) {
                top.linkTo(categoryLabel.top)
                end.linkTo(total.start)
                start.linkTo(categoryLabel.end)
            }
        )
        // Centered under its label so the number lines up with the text above.
        Text(
            text = remainingVisit.toString(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .constrainAs(remainingVisits) {
                    top.linkTo(remaining.bottom)
                    end.linkTo(remaining.end)
                    start.linkTo(remaining.start)
                }
        )
        Text(
            text = stringResource(id = R.string.label_total_visits),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(total) {
                top.linkTo(categoryLabel.top)
                end.linkTo(parent.end)
            }
        )
        Text(
            text = totalVisit.toString(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.constrainAs(totalVisits) {
                top.linkTo(remainingVisits.top)
                end.linkTo(total.end)
                start.linkTo(total.start)
            }
        )
        // The bar spans the full parent width below the icon, and the clip rounds both ends.
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    top.linkTo(categoryIcon.bottom)
                    linkTo(
                        start = parent.start,
                        end = parent.end
                    )
                    width = Dimension.fillToConstraints
                }
                .clip(MaterialTheme.shapes.extraSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights are shares of totalVisit. For example, 3 remaining of 12 gives 0.25 for the
            // remaining part and 0.75 for the spent part.
            val remainingWeight = remainingVisit.div(totalVisit.toFloat())
            val spentWeight = (1 - remainingVisit.div(totalVisit.toFloat()))
            // Modifier.weight rejects zero or negative values, so an empty part gets a near-zero
            // weight instead. This covers no visits left, remaining above total, and NaN from 0 of
            // 0.
            HorizontalDivider(
                modifier = Modifier.weight(if (remainingWeight > 0f) remainingWeight else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = progressColor
            )
            // The spent part is drawn after the remaining part, so progress fills from the start.
            HorizontalDivider(
                modifier = Modifier.weight(if (spentWeight > 0f) spentWeight else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = MaterialTheme.colorScheme.surfaceVariant
            )
        }
    }
}
