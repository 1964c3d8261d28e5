/*
 * Holds the day-pass booking screen's reusable composable lambdas: a shimmering placeholder grid
 * cell, an empty-slots message, a bottom grid spacer and the add-invitee label. Each lambda is
 * stored once in this object, so every use shares the same instance.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space

internal object ComposableSingletonsBookDayPassScreenKt {

    /**
     * The Int parameter is ignored, so the lambda fits an indexed grid item builder that draws N
     * identical placeholders; each is full width and space70 tall, clipped before the shimmer is
     * applied.
     */
    internal val slotShimmerItem: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(
            Modifier.fillMaxWidth().height(MaterialTheme.space.space70).clip(
                MaterialTheme.shapes.small).shimmerEffect()
        )
    }

    /**
     * The message and description are literal strings rather than resources.
     */
    internal val noSlotsItem: @Composable LazyGridItemScope.() -> Unit = {
        ShowEmptySection(
            modifier = Modifier.fillMaxWidth().padding(top =
                MaterialTheme.space.space50),
            message = "No Slots are currently available!",
            description = "Looks like no slots are available currently, Please try again later.",
        )
    }

    /**
     * Leaves space80 of empty height after the last grid item.
     */
    internal val bottomSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(MaterialTheme.space.space80))
    }

    /**
     * The RowScope receiver lets this serve as the content of a row-based slot.
     */
    internal val addNewInviteeText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.plus_add_new_invitee),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
