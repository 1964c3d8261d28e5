package com.solnerio.android.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Collapsible rules card. The caller owns isExpanded and must flip it in onExpandChanged; this
 * composable never changes it.
 */
@Composable
fun RulesSection(
    modifier: Modifier,
    openingTime: String,
    closingTime: String,
    isExpanded: Boolean,
    scrollState: ScrollState,
    onExpandChanged: () -> Unit,
) {
    // The whole card toggles on tap, including taps on the expanded rules. The IconButton below
    // handles its own clicks, so a tap on the icon calls onExpandChanged once, not twice.
    Column(
        modifier = modifier
            .clickable(onClick = onExpandChanged)
            .border(
                width = MaterialTheme.space.space1,
                brush = secondaryBorderGradient,
                shape = MaterialTheme.shapes.extraSmall,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(start = MaterialTheme.space.space16)) {
            Text(
                text = stringResource(R.string.rules_and_policies),
                modifier = Modifier.align(
                    alignment = Alignment.CenterStart,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onExpandChanged,
            ) {
                // Shows ExpandLess while open and ExpandMore while closed, so the arrow points to
                // what a tap will do.
                Icon(
                    imageVector = if (isExpanded) {
                        Icons.Default.ExpandLess
                    } else {
                        Icons.Default.ExpandMore
                    },
                    contentDescription = "navigate next icon",
                )
            }
        }

        AnimatedVisibility(visible = isExpanded) {
            Spacer(Modifier.height(MaterialTheme.space.space16))

            // scrollState comes from the caller because hidden content leaves composition. That
            // way the scroll position survives collapsing and re-expanding.
            RulesSectionContent(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                openingTime = openingTime,
                closingTime = closingTime,
                scrollState = scrollState,
            )
        }
    }
}
