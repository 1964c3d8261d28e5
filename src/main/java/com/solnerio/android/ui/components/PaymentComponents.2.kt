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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.solnerio.android.ui.theme.space

// Credit or debit card entry: a header row that toggles an expandable details section,
// followed by a divider.
@Composable
fun CreditOrDebitCard(
    modifier: Modifier,
    cardId: Int,
    cardNo: Int,
    cardHolderName: String,
    cardValidity: String,
    bankName: String,
    onBtnSetAsDefaultClicked: () -> Unit = {},
    onBtnDeleteClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Expansion state is local to this call site and starts collapsed. It is not keyed on
        // cardId, so it persists if different card data arrives here.
        val expanded = remember {
            mutableStateOf(false)
        }
        val vector = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown
        // The header's onBtnSetAsDefaultClicked slot only toggles expansion. The caller's
        // set-as-default callback is passed to the details section instead.
        CreditOrDebitCard(
            modifier = Modifier.fillMaxWidth(),
            vector = vector,
            cardId = cardId,
            cardNo = cardNo,
            bankName = bankName,
            onBtnSetAsDefaultClicked = {
                expanded.value = !expanded.value
            }
        )
        // Delete and set-as-default are reachable only while the details are shown.
        AnimatedVisibility(visible = expanded.value) {
            MoreCardContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space24),
                cardHolderName = cardHolderName,
                cardNo = cardNo,
                cardValidity = cardValidity,
                onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
                onBtnDeleteClicked = onBtnDeleteClicked
            )
        }
        // The divider comes after the details, so it moves down when they expand.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.outline
        )
    }
}
