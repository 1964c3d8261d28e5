/*
 * Lazy-list item for the wallet screen's top bar, showing the wallet title string with a left icon
 * whose action closes the hosting activity.
 */
package com.solnerio.android.ui.screens.profile.wallet

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.R
import com.solnerio.android.ui.components.TopActionBarTextWithLeftIcon
import com.solnerio.android.ui.theme.space

class WalletTopBarItem(
    private val context: Context,
) {

    @Composable
    fun LazyItemScope.Content() {
        TopActionBarTextWithLeftIcon(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                ),
            text = R.string.wallet,
            onActionBtnClicked = { (context as Activity).finish() }
        )
    }
}
