package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.GreenPrimary
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * A collapsible step: the full-width header toggles expansion, and content appears below it.
 */
@Composable
fun StepContent(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int? = null,
    step: Int,
    isExpanded: Boolean,
    isDone: Boolean,
    onIsExpandChange: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StepIndicatorWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The parent owns isExpanded; a click only reports the toggle, and the section
                    // changes when the caller passes the new value back.
                    onIsExpandChange()
                },
            titleRes = titleRes,
            descriptionRes = descriptionRes,
            step = step,
            isDone = isDone,
            isExpand = isExpanded,
        )
        // content is composed only while expanded, or while the exit animation runs.
        AnimatedVisibility(
            visible = isExpanded
        ) {
            content()
        }
    }
}

@Composable
fun StepIndicatorWithTitle(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int? = null,
    step: Int,
    isDone: Boolean,
    isExpand: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StepCircleIndicator(
            BorderStroke(
                width = 1.5.dp,
                brush = if (!isDone && !isExpand) {
                    secondaryBorderGradient
                } else primaryBorderGradient
            ),
            step = step,
            isDone = isDone,
            isExpand = isExpand
        )

        // Show the description together with the title if it exists, else the title alone
        if (descriptionRes != null) {
            StepTitleAndDescription(
                modifier = Modifier
                    .padding(start = MaterialTheme.space.space12),
                titleRes = titleRes,
                descriptionRes = descriptionRes
            )
        } else Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(start = MaterialTheme.space.space12),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun StepCircleIndicator(
    stroke: BorderStroke,
    step: Int,
    isDone: Boolean,
    isExpand: Boolean,
) {
    // clip comes before background so the green fill stays inside the circle; border is outer in
    // the chain, so its stroke is drawn over the fill.
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .border(
                border = stroke,
                shape = CircleShape
            )
            .background(
                color = if (isDone) GreenPrimary else Color.Transparent
            ),
        contentAlignment = Alignment.Center
    ) {

        // A done step always shows the check instead of its number, whether or not it is expanded.
        if (isDone)
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = Icons.Default.Check,
                contentDescription = "status step",
                tint = MaterialTheme.colorScheme.background
            )
        else
            Text(
                text = "$step",
                style = if (isExpand) {
                    // The number is primary-coloured while expanded and drawn with the muted
                    // gradient otherwise, matching the ring.
                    LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.primary)
                } else {
                    LocalTextStyle.current.copy(brush = secondaryBorderGradient)
                }
            )
    }
}
