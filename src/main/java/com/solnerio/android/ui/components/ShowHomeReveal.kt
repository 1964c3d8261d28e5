/*
 * Renders the tooltip body for one step of the bottom-bar coach-mark tour. The caller supplies the
 * texts as resource ids and the three actions. Two separate inputs control the buttons:
 * selectedBottomItem decides whether Previous appears, and the view model's selected reveal key
 * decides whether the last button reads Done. The two must stay in step for the buttons to match
 * the tab being shown.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.RevealKeys

/**
 * The bottom-bar coach mark: the tab's section name and description, then Previous (after the
 * first tab) and Next, which on the last tab becomes Done and records the coach marks as seen.
 * Whether the shown tab is the last one comes from the view model's reveal key.
 */
@Composable
fun ShowHomeReveal(
    viewModel: AppNavigationViewModel,
    modifier: Modifier = Modifier,
    selectedBottomItem: Int,
    @StringRes home: Int,
    @StringRes homeTooltipDescription: Int,
    writeCoachMarks: () -> Unit,
    onBackwardClicked: () -> Unit,
    onForwardClicked: () -> Unit
) {
    // The step is the last one only when the selected key equals the final RevealKeys entry. This
    // comparison follows the enum's declaration order, not selectedBottomItem.
    val isLast = viewModel.selectedRevealKey.value == RevealKeys.entries.last()
    // The title, description and buttons are stacked inside a space16 inset.
    Column(modifier = modifier.padding(MaterialTheme.space.space16)) {
        // home is a resource id, so the section name follows the current locale.
        Text(
            text = stringResource(home),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
        // The description has a space8 gap above it and uses the smaller body style.
        Text(
            text = stringResource(homeTooltipDescription),
            modifier = Modifier.padding(top = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        // Arrangement.End keeps the buttons right-aligned, so Next stays in place whether or not
        // Previous is shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space8),
            horizontalArrangement = Arrangement.End
        ) {
            // Index 0 is the first tab, so Previous is hidden there. Any positive index shows it.
            if (selectedBottomItem > 0) {
                TextButton(onClick = onBackwardClicked) {
                    Text(text = stringResource(R.string.previous), style = MaterialTheme.typography.bodySmall)
                }
            }
            // On the last step, a tap calls only writeCoachMarks and never onForwardClicked. On
            // any other step, a tap calls only onForwardClicked.
            TextButton(onClick = if (isLast) writeCoachMarks else onForwardClicked) {
                Text(
                    text = stringResource(if (isLast) R.string.done else R.string.next),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
