package com.solnerio.android.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

// Shows a UPI id; tapping the row toggles the set-default and delete actions below it.
@Composable
fun UPIAccountCard(
    modifier: Modifier,
    upiId: String,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // rememberSaveable keeps each card's expanded flag across configuration changes such as
        // rotation, so open actions stay open; every card starts collapsed.
        var expanded by rememberSaveable {
            mutableStateOf(false)
        }
        // The arrow points up while the actions are shown and down while they are hidden.
        val vector = if (expanded) {
            Icons.Default.KeyboardArrowUp
        } else {
            Icons.Default.KeyboardArrowDown
        }
        MoreUPIContent(
            vector = vector,
            modifier = Modifier.fillMaxWidth(),
            upiId = upiId,
            onClick = {
                expanded = !expanded
            }
        )
        // The action row animates in and out instead of appearing at once; the caller's default
        // no-op leaves set-default inert.
        AnimatedVisibility(
            visible = expanded
        ) {
            BtnSetDefaultOrDelete(
                modifier = Modifier.padding(top = MaterialTheme.space.space24),
                onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
                onBtnDeleteClicked = onBtnDeleteClicked
            )
        }
        // The divider sits after the actions, so it always closes the card below whatever is
        // visible.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
    }
}
