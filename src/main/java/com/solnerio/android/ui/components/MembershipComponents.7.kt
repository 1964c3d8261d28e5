package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.utils.helper.Helper

// Draws the all-India access statistics card: a constraint layout with a category label,
// a badge icon, a concluded-visits label and the concluded-visit count.
@Composable
fun AllIndiaAccessStaticsCard(
    modifier: Modifier, category: String, concludedVisit: Int = 0
) {
    ConstraintLayout(modifier = modifier) {
        // Destructuring createRefs yields exactly the four references used below.
        val (categoryHeader, categoryIcon, visitCountHeader, visitCountValue) = createRefs()
        Text(
            text = stringResource(id = R.string.label_category),
            modifier = Modifier.constrainAs(categoryHeader) {
                start.linkTo(parent.start, 24.dp)
                top.linkTo(parent.top, 12.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(category)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(categoryIcon) {
                // Uses the same 24.dp start inset as the category label, keeping the left column
                // aligned.
                start.linkTo(parent.start, 24.dp)
                top.linkTo(categoryHeader.bottom, 6.dp)
            }
        )
        Text(
            text = stringResource(id = R.string.label_concluded_visits_caps),
            modifier = Modifier.constrainAs(visitCountHeader) {
                end.linkTo(parent.end, 24.dp)
                // Top-aligned to the category label rather than to the parent, so both labels
                // share one row and move together if the category label's top margin changes.
                top.linkTo(categoryHeader.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The count prints raw with no formatting; the default 0 shows as "0".
        Text(
            text = concludedVisit.toString(),
            modifier = Modifier.constrainAs(visitCountValue) {
                top.linkTo(visitCountHeader.bottom, 6.dp)
                end.linkTo(categoryIcon.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
