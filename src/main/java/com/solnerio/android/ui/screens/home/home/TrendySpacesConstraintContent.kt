/*
 * Composes the trending-spaces section inside a constraint layout: a title, an optional view-all
 * link and a horizontal list of spaces. Each child is bound to a reference from the shared
 * ConstraintLayoutScope through a small constraint object. Click handlers, constraints and row
 * content are built as remembered instances, so recompositions reuse them while their keys stay
 * the same. After each composition a side effect hands the scope, the start and end constraint-set
 * states and the channel to TrendySpacesConstraintAction.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.channels.Channel

/**
 * Holds every input the composable needs, taken from the enclosing layout, so Content takes no
 * parameters.
 */
internal class TrendySpacesConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val trendySpaces: Result<List<TrendySpaceResponse>>,
    private val navController: NavController,
    private val viewModel: HomeViewModel
) {
    @Composable
    fun Content() {
        // Writes to the shared tracker state on every composition of this content.
        contentTracker.value = Unit

        // Ensure that the compositionSource is of type 'Content'.
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only Unknown is replaced; a source that is already set is kept.
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs, so references are made afresh on each composition;
        // the destructuring order decides which ref belongs to the title, the link and the list.
        scope.reset()
        val (textTitle, viewAllTxt, list) = scope.createRefs()
        Text(
            modifier = with(scope) { Modifier.constrainAs(textTitle, TrendyTitleConstraint) },
            text = stringResource(R.string.trending_workspaces),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // The link shows only for a successful result with more than two spaces. A success with a
        // null body hides the link.
        if (trendySpaces is Result.Success && (trendySpaces.body?.size ?: 0) > 2) {
            Text(
                modifier = with(scope) { Modifier.constrainAs(viewAllTxt, ViewAllConstraint) }
                    .clickable(onClick = remember(navController) {
                        // Remembered by nav controller, so the link keeps the same click handler
                        // across recompositions.
                        DayPassNavigation(navController = navController)
                    }),
                text = stringResource(R.string.view_all),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        LazyRow(
            modifier = with(scope) {
                Modifier.constrainAs(
                    list,
                    remember(textTitle) {
                        // Rebuilt only when the title reference changes.
                        TitleAlignmentConstraint(textTitle = textTitle)
                    }
                )
            },
            contentPadding = PaddingValues(
                horizontal = MaterialTheme.space.space16, vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12),
            content = remember(trendySpaces, viewModel, navController) {
                // The row's items come from TrendySpacesLazyRowContent, rebuilt when the result,
                // view model or nav controller changes.
                TrendySpacesLazyRowContent(trendySpaces, viewModel, navController)
            }
        )
        // SideEffect runs after each successful composition. Its remember keys are only scope and
        // channel, so new start or end state objects are not picked up unless one of those keys
        // changes too.
        SideEffect(
            effect = remember(scope, channel) {
                TrendySpacesConstraintAction(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}
