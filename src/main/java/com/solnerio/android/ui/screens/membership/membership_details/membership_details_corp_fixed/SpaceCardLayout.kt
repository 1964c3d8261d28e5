/*
 * Lays out a corporate membership's space card in a ConstraintLayout: a cover image, a category
 * badge over its top-start corner, and name, address and hours rows placed off the image's end.
 * Content first writes the content tracker and composition source, then resets the shared scope,
 * creates references and adds constraints for each child. It finishes by running a remembered
 * SpaceLayoutSync as a SideEffect. That sync copies the scope's constraints into the start and end
 * states on its first run and sends later copies down the channel.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.TextWithBorderAndBackground
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMembershipDetailResponse

import kotlinx.coroutines.channels.Channel

/**
 * The first six fields are state shared with the enclosing ConstraintLayout: Content writes the
 * tracker and source, fills scope with constraints, and passes start, end and channel on to
 * SpaceLayoutSync. Null text fields in membership show the not-available string.
 */
internal class SpaceCardLayout(
    private val contentTracker : MutableState<Unit> ,
    private val compositionSource : Ref<CompositionSource> ,
    private val scope : ConstraintLayoutScope ,
    private val channel : Channel<RawConstraintSet> ,
    private val start : MutableState<RawConstraintSet?> ,
    private val end : MutableState<RawConstraintSet?> ,
    private val membership : CorporateMembershipDetailResponse
) {
    @Composable
    fun Content() {
        // Written on every composition, before any layout work, so readers of this state can tell
        // that the content was rebuilt.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; a source that is already set stays as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the previous composition's references and constraints, so each pass builds the
        // constraint set again from nothing.
        scope.reset()

        // createRefs hands back references by position, so the order of these seven names decides
        // which reference each child gets.
        val (
            clipConstraints ,
            badgeConstraints ,
            hoursConstraints ,
            nameConstraints ,
            locationConstraints ,
            addressConstraints ,
            timingIconConstraints
        ) = scope.createRefs()

        with(scope) {
            // Cover image: the location of the first image in the first spaceImages entry, or null
            // when any level of that chain is null or empty.
            ShowImageFromUrl(
                modifier = Modifier
                    .width(width = MaterialTheme.space.space88)
                    .height(height = MaterialTheme.space.space92)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .constrainAs(ref = clipConstraints){
                        // Linking all four edges while the width and height stay fixed centres the
                        // image in the parent on both axes rather than stretching it.
                        top.linkTo(
                            anchor = parent.top ,
                            margin = 0.dp
                        )
                        bottom.linkTo(
                            anchor = parent.bottom ,
                            margin = 0.dp
                        )
                        end.linkTo(
                            anchor = parent.end ,
                            margin = 0.dp
                        )
                        start.linkTo(
                            anchor = parent.start ,
                            margin = 0.dp
                        )
                    } ,
                url = membership.spaceImages?.firstOrNull()?.images?.firstOrNull()?.location
            )

            // Computed once for the badge text; the background and border colours are looked up
            // separately from the same category.
            val spaceType = Helper.getSpaceType(space = membership.category)

            // space type badge
            TextWithBorderAndBackground(
                modifier = Modifier
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .background(color = Helper.getBgColorBySpaceType(space = membership.category))
                    .border(
                        border = BorderStroke(
                            width = MaterialTheme.space.space1,
                            color = Helper.getBorderColorBySpaceType(space = membership.category)
                        ),
                        shape = MaterialTheme.shapes.extraSmall
                    )
                    .constrainAs(ref = badgeConstraints){
                        // Set 8dp in from the image's top-start corner, so the badge is drawn over
                        // the image.
                        start.linkTo(
                            anchor = clipConstraints.start ,
                            margin = 8.dp
                        )
                        top.linkTo(
                            anchor = clipConstraints.top ,
                            margin = 8.dp
                        )
                    } ,
                text = spaceType
            )

            // space name
            Text(
                modifier = Modifier.constrainAs(ref = nameConstraints){
                    // The name spans from 8dp past the image's end to the parent's end, and
                    // fillToConstraints makes its width exactly that span. With maxLines = 1 and
                    // no overflow setting, a long name is clipped at that width.
                    start.linkTo(
                        anchor = clipConstraints.end ,
                        margin = 8.dp
                    )
                    end.linkTo(
                        anchor = parent.end ,
                        margin = 0.dp
                    )
                    // Hangs 4dp below the badge, so a taller badge pushes the name and every row
                    // under it further down.
                    top.linkTo(
                        anchor = badgeConstraints.bottom ,
                        margin = 4.dp
                    )
                    width = Dimension.fillToConstraints
                } ,
                text = membership.spaceName ?: stringResource(R.string.not_available) ,
                style = MaterialTheme.typography.bodyMedium ,
                color = MaterialTheme.colorScheme.onSurface ,
                maxLines = 1
            )

            // location icon
            Image(
                modifier = Modifier.constrainAs(ref = locationConstraints){
                    // Aligned with the name's start, 2dp below it; the address and timing rows are
                    // placed from this icon.
                    start.linkTo(
                        anchor = nameConstraints.start ,
                        margin = 0.dp
                    )
                    top.linkTo(
                        anchor = nameConstraints.bottom ,
                        margin = 2.dp
                    )
                } ,
                painter = painterResource(id = R.drawable.ic_location_40) ,
                contentDescription = "visit location"
            )

            // address text
            Text(
                modifier = Modifier.constrainAs(ref = addressConstraints){
                    // Top and bottom are both tied to the icon, which centres the address on it
                    // vertically. The end is held 24dp inside the parent end, and a long address
                    // ends in an ellipsis on one line.
                    start.linkTo(
                        anchor = locationConstraints.end ,
                        margin = 2.dp
                    )
                    top.linkTo(
                        anchor = locationConstraints.top ,
                        margin = 0.dp
                    )
                    end.linkTo(
                        anchor = parent.end ,
                        margin = 24.dp
                    )
                    bottom.linkTo(
                        anchor = locationConstraints.bottom ,
                        margin = 0.dp
                    )

                } ,
                text = membership.spaceAddress ?: stringResource(R.string.not_available) ,
                style = MaterialTheme.typography.labelSmall ,
                color = MaterialTheme.colorScheme.onBackground ,
                overflow = TextOverflow.Ellipsis ,
                maxLines = 1
            )

            // clock icon
            Image(
                modifier = Modifier.constrainAs(ref = timingIconConstraints){
                    // Placed 2dp below the address text rather than below the location icon, so
                    // the taller of the two decides where this row starts.
                    start.linkTo(
                        anchor = locationConstraints.start ,
                        margin = 0.dp
                    )
                    top.linkTo(
                        anchor = addressConstraints.bottom ,
                        margin = 2.dp
                    )
                } ,
                painter = painterResource(id = R.drawable.timing_icon) ,
                contentDescription = "clock icon"
            )

            // timings text
            Text(
                modifier = Modifier.constrainAs(ref = hoursConstraints){
                    // Centred on the clock icon. Each time is split into hours (divided by 100)
                    // and two-digit minutes. With integer times, 930 and 1845 read "9:30 -  18:45".
                    // A missing time shows the not-available text.
                    start.linkTo(
                        anchor = timingIconConstraints.end ,
                        margin = 2.dp
                    )
                    top.linkTo(
                        anchor = timingIconConstraints.top ,
                        margin = 0.dp
                    )
                    bottom.linkTo(
                        anchor = timingIconConstraints.bottom ,
                        margin = 0.dp
                    )
                } ,
                text = membership.spaceTimings?.openingTime?.let { opening ->
                    membership.spaceTimings?.closingTime?.let { closing ->
                        "${opening / 100}:${(opening % 100).toString().padStart(2, '0')}" + " -  " + "${closing / 100}:${(closing % 100).toString().padStart(2, '0')}"
                    }
                } ?: stringResource(R.string.not_available) ,
                style = MaterialTheme.typography.labelSmall ,
                color = MaterialTheme.colorScheme.onBackground
            )
        }

        // save state of initial measurement before recomposition
        val setLayout = remember(scope , channel){
            // remember is keyed on scope and channel only, so the same sync object persists across
            // recompositions. Passing new start or end state objects while scope and channel stay
            // the same keeps the old ones. SideEffect runs the sync after each composition is
            // applied, which comes after the constrainAs calls above.
            SpaceLayoutSync(
                scope = scope ,
                start = start ,
                end = end ,
                channel = channel
            )
        }

        // sync setLayout() with composition effects
        SideEffect(effect = setLayout)
    }
}
