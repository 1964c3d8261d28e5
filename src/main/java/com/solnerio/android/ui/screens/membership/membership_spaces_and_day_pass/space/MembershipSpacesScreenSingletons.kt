@file:Suppress("ktlint")

package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

/**
 * Item lambdas for the spaces screen, created once and shared. Neither reads any input, so one
 * instance serves every recomposition. emptyResultSection offsets the empty section by space159; bottomSpacer
 * adds a fixed space133 gap.
 */
object MembershipSpacesScreenSingletons {
    // Empty result item
    internal val emptyResultSection: @Composable LazyItemScope.() -> Unit = {
        ShowEmptySection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.space.space159
                ),
        )
    }

    // Bottom spacing item
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(
                    MaterialTheme.space.space133
                )
        )
    }
}
