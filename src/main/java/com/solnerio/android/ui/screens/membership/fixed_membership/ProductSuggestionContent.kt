/*
 * Builds a constraint-based suggestion screen: an intro line, a description, a column of
 * suggestion points, a proceed button and a skip button, stacked top to bottom. Each composition
 * writes a tracker state and rebuilds the scope's references. The matching measure policy reads
 * that state, so composition and measurement stay in step. After the composition is applied, a
 * side effect updates the scope, signals the channel and clears the start and end states.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state shared with the layout's measure side and the data the buttons forward to the
 * view model; invoke must run inside composition, since it emits UI and reads theme values.
 */
private class ProductSuggestionContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Any?>,
    var start: MutableState<Any?>,
    var end: MutableState<Any?>,
    private val viewModel: FixedMembershipRequirementViewModel,
    private val summary: Result,
    private val navController: NavController,
    private val points: List<Any>
) {
    @Composable
    operator fun invoke() {

        // Written on every pass so that the measure policy, which reads this state, is invalidated
        // whenever this content recomposes.
        contentTracker.value = Unit

        // Only the first pass moves the source off Unknown; any other value is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Called before createRefs so each pass builds its references and constraints anew rather
        // than on top of the previous pass's.
        scope.reset()

        val (
            topIntro, topPoints, centerPoints, bottomButton, skipButton
        ) = scope.createRefs()

        // Every element hangs below the one before it, with gaps of 20, 16, 20, 24 and 12 dp from
        // the parent top down to the skip button.
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(topIntro) {
                    top.linkTo(parent.top, margin = 20.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                }
            },
            text = stringResource(id = R.string.instead_try_our_flex_board),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        Text(
            modifier = with(scope) {
                Modifier.constrainAs(topPoints) {
                    top.linkTo(topIntro.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    // Spans between the two anchors, so on a 360dp-wide parent the text gets 360 −
                    // 16 − 16 = 328dp.
                    width = Dimension.fillToConstraints
                }
            },
            text = stringResource(id = R.string.corporate_product_is_a_dynamic_model),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        FlowColumn(
            modifier = with(scope) {
                Modifier.constrainAs(centerPoints) {
                    top.linkTo(topPoints.bottom, margin = 20.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.fillToConstraints
                }
            },
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) { ProductSuggestionPoints(points = points) }

        SimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(bottomButton) {
                    top.linkTo(centerPoints.bottom, margin = 24.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.fillToConstraints
                }
            },

            caption = R.string.proceed,
            onClick = { viewModel.handleEvent(ProductSuggestionProceedClick(summary, navController)) }
        )
        TextButton(
            onClick = { viewModel.handleEvent(ProductSuggestionSkipClick(summary, navController)) },
            modifier = with(scope) {
                Modifier.constrainAs(skipButton) {
                    top.linkTo(bottomButton.bottom, margin = 12.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.fillToConstraints
                }
            }
        ) { ProductSuggestionSkipLabel() }

        // Runs after the composition is applied, so the scope update and the signal reflect the
        // constraints built in this pass.
        SideEffect {
            scope.update()
            // trySend does not suspend, so the side effect never blocks; if the channel cannot
            // take the value, the send simply fails and is not retried.
            channel.trySend(null)
            start.value = null
            end.value = null
        }
    }
}
