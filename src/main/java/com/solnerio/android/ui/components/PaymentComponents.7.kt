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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

// Draws a bank card with an expandable section that shows the set-as-default and delete buttons.
@Composable
fun NetBankingCard(
    modifier: Modifier,
    bankName: String,
    color: Long,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // rememberSaveable keeps the expanded flag across configuration changes and saved-state
        // restoration, so a rotated screen keeps the same card open. Every card starts collapsed.
        val expanded = rememberSaveable {
            mutableStateOf(false)
        }
        // The arrow points up while expanded.
        val vector = if (expanded.value) {
            Icons.Default.KeyboardArrowUp
        } else {
            Icons.Default.KeyboardArrowDown
        }
        NetBankingContent(
            vector,
            Modifier.fillMaxWidth(),
            bankName,
            color
        ) {
            // Each tap on the content row flips the expanded state.
            expanded.value = !expanded.value
        }
        // Animated btn Set As Default & Delete
        AnimatedVisibility(
            visible = expanded.value,
        ) {
            // These buttons are composed only while expanded or animating out.
            BtnSetDefaultOrDelete(
                modifier = Modifier.padding(top = MaterialTheme.space.space24),
                onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
                onBtnDeleteClicked = onBtnDeleteClicked
            )
        }
        // The divider sits outside AnimatedVisibility, so it is always drawn and moves down below
        // the buttons while they expand.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
    }
}
