/*
 * Draws the brand offers error block with a retry action as a lazy-list item, sized to the full
 * screen width, and forwards each retry tap to onRetryClicked.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.theme.space

internal class BrandOffersRetryItem(
    val onRetryClicked: Function0<Unit>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val modifier = Modifier.height(MaterialTheme.space.space208)
        // Padding is applied after height and width, so it insets the content inside that fixed
        // box instead of enlarging it: on a 360dp screen, the 360dp-wide box keeps its size and
        // the error content gets the width minus two space16 insets.
        val base = modifier.width((LocalConfiguration.current.screenWidthDp.dp)).padding(MaterialTheme.space.space16)
        // The trailing lambda calls onRetryClicked whenever ShowHorizontalError invokes it.
        ShowHorizontalError(base) { onRetryClicked() }
    }
}
