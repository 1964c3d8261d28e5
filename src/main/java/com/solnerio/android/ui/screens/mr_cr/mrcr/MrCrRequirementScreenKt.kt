package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.DataWrapperData
import java.time.format.DateTimeFormatter

// Draws the duration bar for the selected pass, with one card per slot and the start and end times.
@Composable
fun LazyDuration(
    modifier: Modifier,
    viewModel: MrCrRequirementViewModel,
    slots: List<DataWrapperData>
) {
    // Integer division by 15, so minDuration 60 gives 4 and 50 gives 3 (the remainder is dropped).
    val maxDuration =
        viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value?.minDuration?.div(15) ?: 4
    val extensionDuration =
        viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value?.extension?.div(15) ?: 4
    // With no pass selected, each of the three values falls back: 4 for both limits, and extension
    // allowed.
    val isExtensionAllowed =
        viewModel.selectedMrCrPass.collectAsStateWithLifecycle().value?.isExtensionAllowed ?: true

    Column(modifier = modifier) {

        //MainDurationItem
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.space.space15)
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = MaterialTheme.shapes.small
                )
                .border(
                    width = MaterialTheme.space.space1,
                    color = MaterialTheme.colorScheme.primary,
                    shape = MaterialTheme.shapes.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Selection is matched by position in slots, not by slot identity.
            val isItemSelected: (Int) -> Boolean = { index ->
                index in viewModel.selectedDurationItem.value
            }

            slots.forEachIndexed { index, item ->

                val cardBackgroundColor =
                    if (item.status == 1) Color.DarkGray
                    else {
                        // Status 1 stays dark gray even when its index is in the selection.
                        if (isItemSelected(index)) MaterialTheme.colorScheme.primary else Color.Transparent
                    }
                val cardBorder =
                    if (item.status == 0) MaterialTheme.colorScheme.primary else Color.DarkGray

                // Index 0 is checked first, so a single slot gets only the start corners rounded,
                // never the end ones.
                val shape = when (index) {
                    0 -> {
                        val shapeCorner = MaterialTheme.space.space8
                        RoundedCornerShape(topStart = shapeCorner, bottomStart = shapeCorner)
                    }
                    slots.size - 1 -> {
                        val shapeCorner = MaterialTheme.space.space8
                        RoundedCornerShape(topEnd = shapeCorner, bottomEnd = shapeCorner)
                    }
                    else -> RoundedCornerShape(MaterialTheme.space.default)
                }

                //DurationItem
                Row(
                    Modifier
                        .background(shape = shape, color = cardBackgroundColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The click lambda is rebuilt only when one of these keys changes, so it never
                    // calls onDurationSelected with stale limits.
                    Card(
                        onClick = remember(item, viewModel, index, isExtensionAllowed, maxDuration, extensionDuration) {
                            {
                                // Only status 0 slots react to taps. Status 1 and any other status
                                // are drawn but ignore clicks.
                                if (item.status == 0) {
                                    viewModel.onDurationSelected(
                                        index = index,
                                        isExtensionAllowed = isExtensionAllowed,
                                        maxLimit = maxDuration,
                                        maxExtendsLimit = extensionDuration,
                                    )
                                }
                            }
                        },
                        modifier = Modifier.size(MaterialTheme.space.space50),
                        shape = shape,
                        colors = CardDefaults.cardColors(
                            containerColor = cardBackgroundColor,
                        )
                    ) {}

                    VerticalDivider(
                        modifier = Modifier.height(MaterialTheme.space.space30),
                        thickness = MaterialTheme.space.space1,
                        color = cardBorder,
                    )
                }
            }
        }

        //DurationProperties
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // There is one label per slot start, and the end time of the last slot follows, giving
            // slots.size + 1 labels.
            slots.forEach { item ->
                Text(
                    text = item.startTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                    modifier = Modifier.size(MaterialTheme.space.space50),
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The spacer width equals the divider thickness, so each time label starts under
                // its own card.
                Spacer(modifier = Modifier.width(MaterialTheme.space.space1))
            }

            // Throws NoSuchElementException when slots is empty, since last() has no element to
            // return.
            Text(
                text = slots.last().endTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                modifier = Modifier.size(MaterialTheme.space.space50),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
