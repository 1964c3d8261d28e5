/*
 * Draws a round step marker: a bordered, raised circular card whose filled inside shows the step
 * number, or a check icon once the step is done.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.android.ui.theme.space

/**
 * The caller passes in the border, so its colour and width are set outside; isExpand only changes
 * the number's colour and has no effect when isDone is true.
 */
@Composable
fun StepCircleIndicator(borderStroke: BorderStroke, step: Int, isDone: Boolean, isExpand: Boolean) {
    Card(
        modifier = Modifier.size(MaterialTheme.space.space40),
        shape = CircleShape,
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.elevationLevel.level4),
        border = borderStroke
    ) {
        // The Box is clipped to the same circle before surfaceVariant is painted, so the fill
        // stays inside the round edge; each child's Center alignment overrides TopStart.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.TopStart
        ) {
            // A finished step shows the Done icon instead of the number: step 3 with isDone false
            // shows "3", and with isDone true it shows a check tinted primary.
            if (!isDone) {
                // An expanded step draws its number in primary, and a collapsed one in onPrimary.
                Text(
                    text = step.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = if (isExpand) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onPrimary
                    )
                )
            } else
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    imageVector = Icons.Rounded.Done,
                    contentDescription = "done icon",
                    tint = MaterialTheme.colorScheme.primary
                )
        }
    }
}
