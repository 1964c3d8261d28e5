/*
 * Lays out a label from a string resource at the start and a row of category badge images at the
 * end of a ConstraintLayout. Each composition rebuilds the constraints. A side effect then
 * snapshots them and either seeds the shared start and end states or, once both exist, sends the
 * snapshot through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.CategoryInfo
import kotlinx.coroutines.channels.Channel

internal class KeyValueSpaceTypeTextConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startSet: MutableState<RawConstraintSet?>,
    private val endSet: MutableState<RawConstraintSet?>,
    private val key: Int,
    private val categoryInfo: List<CategoryInfo>
) {

    @Composable
    fun Content() {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already set is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the previous pass's refs and constraints so createRefs and constrainAs rebuild
        // them from scratch.
        scope.reset()
        val (textRef, ref2) = scope.createRefs()
        Text(
            text = stringResource(key),
            modifier = scope.constrainAs(Modifier, textRef) {
                // Linking both top and bottom to the parent centres the label vertically at the
                // start edge.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        FlowRow(
            modifier = scope.constrainAs(Modifier, ref2) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4)
        ) {
            // One badge per category, spaced by space4; an empty list leaves the row empty.
            categoryInfo.forEach { category ->
                Image(
                    painter = painterResource(Helper.getBadgeIcon(category.categoryName)),
                    contentDescription = "Badge icon"
                )
            }
        }
        // The callback is rebuilt only when the scope or channel changes, not on every
        // recomposition.
        val constraints = scope
        // The first constraint set initialises both states; later ones are sent through the channel.
        val callSend: () -> Unit = remember(constraints, channel) {
            {
                // Clones the container object when the effect runs, after the constrainAs calls
                // above.
                val rawSet = RawConstraintSet(constraints.containerObject.clone())
                if (startSet.value == null || endSet.value == null) {
                    startSet.value = rawSet
                    // For example, a first run with both states null stores set A in both, and
                    // endSet holds the same instance as startSet. The next run's set B goes to the
                    // channel, and both states keep A.
                    endSet.value = startSet.value
                } else {
                    channel.trySend(rawSet)
                }
            }
        }
        // SideEffect runs callSend after each successful composition, so the snapshot holds the
        // constraints just declared.
        SideEffect(callSend)
    }
}
