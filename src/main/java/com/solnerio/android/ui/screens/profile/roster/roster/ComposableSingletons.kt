/*
 * Holds the fixed composable lambdas that a roster lazy list can pass as item content: a padded
 * shimmer placeholder row, an empty-state block and a trailing spacer. Because they are vals
 * inside objects, each lambda is created once and the same instance is reused on every
 * recomposition.
 */
package com.solnerio.android.ui.screens.profile.roster.roster

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.TextNavigateNextShimmer
import com.solnerio.android.ui.theme.space

/**
 * Shared composable lambdas for the roster screen list: loading shimmer,
 * empty state and bottom spacer.
 */
object ComposableSingletons {
    object RosterScreen {
        /**
         * The Int parameter fits an indexed item slot. Each row is a full-width shimmer, inset by
         * space16 on the sides and space24 above.
         */
        internal val rowShimmer: @Composable LazyItemScope.(Int) -> Unit = { index ->
            TextNavigateNextShimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        end = MaterialTheme.space.space16
                    )
            )
        }
        /**
         * The single space100 value sets both the top offset and the icon size. The message comes
         * from string resources, so it follows the device locale.
         */
        internal val emptySection: @Composable LazyItemScope.() -> Unit = {
            ShowEmptySection(
                modifier = Modifier.padding(top = MaterialTheme.space.space100),
                iconSize = MaterialTheme.space.space100,
                message = stringResource(id = R.string.no_roster_available),
                description = ""
            )
        }
        /**
         * This fixed-height blank item gives the list extra scrollable room below its last real
         * row.
         */
        internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space133))
        }
    }
}
