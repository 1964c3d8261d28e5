/*
 * Renders two UPI account cards inside a flow column, each as wide as the screen in dp with theme
 * horizontal padding, and passes both button callbacks through unchanged.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.solnerio.android.ui.components.UPIAccountCard
import com.solnerio.android.ui.theme.space

@Composable
fun FlowColumnScope.UpiAccountCards(
    onBtnSetAsDefaultClicked: () -> Unit,
    onBtnDeleteClicked: () -> Unit,
) {
    // Both iterations pass the same id string and the same two lambdas, so neither callback can
    // tell which card's button was pressed.
    repeat(2) {
        UPIAccountCard(
            Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp)
                .padding(horizontal = MaterialTheme.space.space16),
            "abc@oksbi",
            onBtnSetAsDefaultClicked = onBtnSetAsDefaultClicked,
            onBtnDeleteClicked = onBtnDeleteClicked,
        )
    }
}
