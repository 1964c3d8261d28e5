/*
 * Produces the composable body of a constraint-layout city row: a location icon, the city name,
 * the state name below it, and a divider placed by CityCardDividerConstraints. Each run writes
 * contentTracker, marks compositionSource as Content the first time, and rebuilds its references
 * from a reset scope. After composition, it snapshots the container's constraints into the shared
 * start and end states or into the channel. The caller owns all of these holders and reads them
 * between runs.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.location.CityResponse

import kotlinx.coroutines.channels.Channel

internal fun CityCardConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    city: CityResponse
): @Composable () -> Unit {
    return {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content, so a source the caller has already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so that references and constraints from the
        // previous run are not mixed into this run's snapshot.
        scope.reset()
        // Destructuring takes the first four references in order, and each child below uses the
        // reference in its matching position.
        val (
            locationIcon,
            cityNameText,
            countryCodeText,
            divider
        ) = scope.createRefs()

        // The icon is a fixed 24 dp square, centred vertically by linking its top and bottom to
        // the parent.
        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = with(scope) {
                Modifier
                    .constrainAs(
                        ref = locationIcon,
                        constrainBlock = {
                            this.start.linkTo(parent.start)
                            top.linkTo(parent.top, margin = 0.dp)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.value(24.dp)
                            height = Dimension.value(24.dp)
                        }
                    )
            }
        )

        // A null city name is shown as N/A.
        Text(
            text = city.name ?: "N/A",
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = cityNameText,
                    constrainBlock = {
                        this.start.linkTo(locationIcon.end, margin = 12.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                    }
                )
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Shows the state's name and falls back to N/A when either the state or its name is null.
        Text(
            text = city.state?.name ?: "N/A",
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = countryCodeText,
                    constrainBlock = {
                        this.start.linkTo(cityNameText.start)
                        top.linkTo(cityNameText.bottom, margin = 4.dp)
                    }
                )
            },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
        )

        // The divider's position comes from CityCardDividerConstraints and is anchored to the
        // state text, the lowest text in the row.
        HorizontalDivider(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = divider,
                    constrainBlock = CityCardDividerConstraints(
                        tView = countryCodeText
                    )
                )
            },
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )

        // The first composition seeds both constraint sets; later ones are sent to the channel.
        SideEffect {
            // A clone is taken so the snapshot is kept apart from the scope's container, which is
            // reset and rebuilt on the next run.
            val cs = RawConstraintSet(scope.containerObject.clone())
            // Both sets are seeded if either one is still null. For example, on the first run both
            // are null, so start and end end up holding the same snapshot.
            if (start.value == null || end.value == null) {
                start.value = cs
                end.value = start.value
            } else {
                // trySend never suspends, so if the channel cannot accept the snapshot right now,
                // it is dropped instead of waiting.
                channel.trySend(cs)
            }
        }
    }
}
