/*
 * Builds the top section of a space detail screen as the content body of a ConstraintLayout: a
 * large main image, up to three bordered thumbnails, a category badge, an optional rating card,
 * the name, a location icon with the address, a map action button and a metro-and-time card. The
 * single invoke method runs on each composition of the body. It resets the shared layout scope,
 * creates eleven references and attaches a remembered constraint block to each child it places.
 * Click handlers and constraint blocks are cached in composer slots and rebuilt only when the
 * objects they capture change. After all children are emitted, a remembered effect built from the
 * scope, the start and end states and the channel is scheduled with SideEffect.
 */
package com.solnerio.android.ui.components

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Address
import kotlinx.coroutines.channels.Channel

/**
 * Content body passed to a ConstraintLayout as a composable of (Composer, Int). contentTracker,
 * compositionSource, scope, channel, start and end are shared with the layout that owns this body.
 * navController, spaceDetailResponse and context supply the data shown and the values captured by
 * click handlers.
 */
internal class SpaceDetailTopSectionContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse,
    private val context: Context,
) : Function2<Composer, Int, Unit> {
    /**
     * Remembered slot values come back as Any? and are cast to constraint and click lambda types.
     * Each cast holds because a given slot is only ever filled by the matching constructor in the
     * branch just above it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Records tooling source information for this group; it does not affect what is laid out.
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The body runs unless the changed flags allow skipping and the composer is currently
        // skipping. In that case the else branch calls skipToGroupEnd, so the previous output is
        // kept and nothing here is re-evaluated.
        if (changed and 3 != 2 ||
            !composer.skipping
        ) {
            // Trace start is paired with the trace end guarded by the same isTraceInProgress check
            // at the end of the body.
            if (isTraceInProgress()) {
                traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // Writes the shared tracker state each time the body actually runs, so the owning
            // layout can observe that content was recomposed. Whether the write triggers further
            // work depends on that state's equality policy.
            contentTracker.value = Unit
            // Only the first marking counts: an Unknown source becomes Content, and a value
            // already set elsewhere is left alone.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the references and constraints from the previous pass, so createRefs below
            // starts from a clean scope on every run.
            scope.reset()
            // The local copy shadows the field for the child modifiers, while the effect at the
            // end uses this.scope explicitly for its change check and capture.
            val scope = this.scope
            // Every startReplaceGroup in this body has a matching endReplaceGroup. This outer
            // group closes after the metro card is emitted.
            composer.startReplaceGroup(-26474747)
            // The eleven references are taken out by position, so the componentN order fixes which
            // child each ref belongs to. Swapping two of these calls would swap the children's
            // constraints.
            val refs = scope.createRefs()
            val mainImageRef = refs.component1()
            val fourthImageRef = refs.component2()
            val thirdImageRef = refs.component3()
            val secondImageRef = refs.component4()
            val nameRef = refs.component5()
            val ratingRef = refs.component6()
            val badgeRef = refs.component7()
            val locationIconRef = refs.component8()
            val addressRef = refs.component9()
            val actionButtonRef = refs.component10()
            val metroCardRef = refs.component11()
            composer.startReplaceGroup(-1940516875)
            // rememberedValue returns Composer.Empty the first time this slot is reached. The main
            // image constraint block depends on no input, so it is stored once and reused on every
            // later pass.
            var mainImageConstraints = composer.rememberedValue()
            if (mainImageConstraints ===
                Composer.Companion.Empty
            ) {
                mainImageConstraints = SpaceDetailTopSection1_1_1
                composer.updateRememberedValue(mainImageConstraints)
            }
            composer.endReplaceGroup()
            // The main image is constrained, given a fixed height from the theme spacing, and
            // clipped to the medium shape. The clip comes before clickable, so the click
            // indication is drawn inside the rounded bounds.
            val mainImageModifier =
                with(scope) { Modifier.constrainAs(mainImageRef, mainImageConstraints as ConstrainScope.() -> Unit) }
                    .height(MaterialTheme.space.space280)
                    .clip(MaterialTheme.shapes.medium)
            composer.startReplaceGroup(-1940505062)
            // changedInstance compares by identity. A new NavController or response object
            // rebuilds the handler, while the same instances reuse the cached one.
            val mainImageClickChanged =
                composer.changedInstance(navController) or composer.changedInstance(spaceDetailResponse)
            var mainImageClick = composer.rememberedValue()
            if (mainImageClickChanged ||
                mainImageClick ===
                Composer.Companion.Empty
            ) {
                mainImageClick = SpaceDetailTopSection1_2_1(navController, spaceDetailResponse)
                composer.updateRememberedValue(mainImageClick)
            }
            composer.endReplaceGroup()
            // Loads the first image of the first image group. If images, the first group, its list
            // or the location is null, the url passed is null.
            ShowImageFromUrl(
                mainImageModifier.clickable(onClick = mainImageClick as () -> Unit),
                spaceDetailResponse.images
                    ?.firstOrNull()
                    ?.images
                    ?.firstOrNull()
                    ?.location,
                null,
                0,
                composer,
                0,
                12,
            )
            // Further gallery thumbnails are shown only when the image exists.
            composer.startReplaceGroup(-1940485737)
            // Index 3 is the fourth entry. For a list of size 3, getOrNull(3) returns null, so
            // neither this thumbnail, its remembered slots nor its click handler are composed.
            val fourthImageLocation = spaceDetailResponse.images?.firstOrNull()?.images?.getOrNull(3)?.location
            if (fourthImageLocation != null) {
                composer.startReplaceGroup(-1940480434)
                // The block captures both mainImageRef and thirdImageRef, so a change in either
                // one rebuilds it.
                val fourthImageChanged = composer.changed(mainImageRef) or composer.changed(thirdImageRef)
                var fourthImageConstraints = composer.rememberedValue()
                if (fourthImageChanged ||
                    fourthImageConstraints ===
                    Composer.Companion.Empty
                ) {
                    fourthImageConstraints = SpaceDetailTopSection1_3_1(mainImageRef, thirdImageRef)
                    composer.updateRememberedValue(fourthImageConstraints)
                }
                composer.endReplaceGroup()
                // Thumbnails are clipped to the small shape and then bordered with a stroke the
                // width of space2, drawn in onPrimary at 20% alpha.
                val fourthImageModifier =
                    with(scope) { Modifier.constrainAs(fourthImageRef, fourthImageConstraints as ConstrainScope.() -> Unit) }
                        .clip(MaterialTheme.shapes.small)
                        .border(
                            BorderStroke(
                                MaterialTheme.space.space2,
                                MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f),
                            ),
                        )
                composer.startReplaceGroup(-1940461270)
                val fourthImageClickChanged =
                    composer.changedInstance(navController) or composer.changedInstance(spaceDetailResponse)
                var fourthImageClick = composer.rememberedValue()
                if (fourthImageClickChanged ||
                    fourthImageClick ===
                    Composer.Companion.Empty
                ) {
                    fourthImageClick = SpaceDetailTopSection1_4_1(navController, spaceDetailResponse)
                    composer.updateRememberedValue(fourthImageClick)
                }
                composer.endReplaceGroup()
                // The url chain is evaluated again here rather than reusing fourthImageLocation;
                // both read the same index.
                ShowImageFromUrl(
                    fourthImageModifier.clickable(onClick = fourthImageClick as () -> Unit),
                    spaceDetailResponse.images
                        ?.firstOrNull()
                        ?.images
                        ?.getOrNull(3)
                        ?.location,
                    null,
                    0,
                    composer,
                    0,
                    12,
                )
            }
            // This group is closed whether or not the thumbnail was composed. That keeps the slots
            // of later siblings aligned when the fourth image appears or disappears between
            // passes.
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1940443313)
            // The third thumbnail uses index 2 and is constrained against both the main image and
            // the second thumbnail.
            val thirdImageLocation = spaceDetailResponse.images?.firstOrNull()?.images?.getOrNull(2)?.location
            if (thirdImageLocation != null) {
                composer.startReplaceGroup(-1940438566)
                // The block is rebuilt if either mainImageRef or secondImageRef changes.
                val thirdImageChanged = composer.changed(mainImageRef) or composer.changed(secondImageRef)
                var thirdImageConstraints = composer.rememberedValue()
                if (thirdImageChanged ||
                    thirdImageConstraints ===
                    Composer.Companion.Empty
                ) {
                    thirdImageConstraints = SpaceDetailTopSection1_5_1(mainImageRef, secondImageRef)
                    composer.updateRememberedValue(thirdImageConstraints)
                }
                composer.endReplaceGroup()
                val thirdImageModifier =
                    with(scope) { Modifier.constrainAs(thirdImageRef, thirdImageConstraints as ConstrainScope.() -> Unit) }
                        .clip(MaterialTheme.shapes.small)
                        .border(
                            BorderStroke(
                                MaterialTheme.space.space2,
                                MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f),
                            ),
                        )
                composer.startReplaceGroup(-1940421070)
                val thirdImageClickChanged =
                    composer.changedInstance(navController) or composer.changedInstance(spaceDetailResponse)
                var thirdImageClick = composer.rememberedValue()
                if (thirdImageClickChanged ||
                    thirdImageClick ===
                    Composer.Companion.Empty
                ) {
                    thirdImageClick = SpaceDetailTopSection1_6_1(navController, spaceDetailResponse)
                    composer.updateRememberedValue(thirdImageClick)
                }
                composer.endReplaceGroup()
                ShowImageFromUrl(
                    thirdImageModifier.clickable(onClick = thirdImageClick as () -> Unit),
                    spaceDetailResponse.images
                        ?.firstOrNull()
                        ?.images
                        ?.getOrNull(2)
                        ?.location,
                    null,
                    0,
                    composer,
                    0,
                    12,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1940404006)
            // The second thumbnail uses index 1 and depends only on the main image. Example: a
            // list of two entries shows this thumbnail, while the indices 2 and 3 checks above
            // yield null and show nothing.
            val secondImageLocation = spaceDetailResponse.images?.firstOrNull()?.images?.getOrNull(1)?.location
            if (secondImageLocation != null) {
                composer.startReplaceGroup(-1940398703)
                val secondImageChanged = composer.changed(mainImageRef)
                var secondImageConstraints = composer.rememberedValue()
                if (secondImageChanged ||
                    secondImageConstraints ===
                    Composer.Companion.Empty
                ) {
                    secondImageConstraints = SpaceDetailTopSection1_7_1(mainImageRef)
                    composer.updateRememberedValue(secondImageConstraints)
                }
                composer.endReplaceGroup()
                val secondImageModifier =
                    with(scope) { Modifier.constrainAs(secondImageRef, secondImageConstraints as ConstrainScope.() -> Unit) }
                        .clip(MaterialTheme.shapes.small)
                        .border(
                            BorderStroke(
                                MaterialTheme.space.space2,
                                MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f),
                            ),
                        )
                composer.startReplaceGroup(-1940379446)
                val secondImageClickChanged =
                    composer.changedInstance(navController) or composer.changedInstance(spaceDetailResponse)
                var secondImageClick = composer.rememberedValue()
                if (secondImageClickChanged ||
                    secondImageClick ===
                    Composer.Companion.Empty
                ) {
                    secondImageClick = SpaceDetailTopSection1_8_1(navController, spaceDetailResponse)
                    composer.updateRememberedValue(secondImageClick)
                }
                composer.endReplaceGroup()
                ShowImageFromUrl(
                    secondImageModifier.clickable(onClick = secondImageClick as () -> Unit),
                    spaceDetailResponse.images
                        ?.firstOrNull()
                        ?.images
                        ?.getOrNull(1)
                        ?.location,
                    null,
                    0,
                    composer,
                    0,
                    12,
                )
            }
            composer.endReplaceGroup()
            // Helper.getBadgeIcon maps spaceCategory to a drawable resource id. The painter is
            // resolved on every pass, outside any remembered slot.
            val badgePainter: Painter =
                painterResource(
                    Helper.getBadgeIcon(spaceDetailResponse.spaceCategory),
                    composer,
                    0,
                )
            composer.startReplaceGroup(-1940355047)
            // The badge is positioned against the main image only, so the block is recomposed just
            // when that ref changes.
            val badgeChanged = composer.changed(mainImageRef)
            var badgeConstraints = composer.rememberedValue()
            if (badgeChanged ||
                badgeConstraints ===
                Composer.Companion.Empty
            ) {
                badgeConstraints = SpaceDetailTopSection1_9_1(mainImageRef)
                composer.updateRememberedValue(badgeConstraints)
            }
            composer.endReplaceGroup()
            // A content description is given so the badge is announced to accessibility services.
            Image(
                badgePainter,
                "space type icon",
                with(scope) { Modifier.constrainAs(badgeRef, badgeConstraints as ConstrainScope.() -> Unit) },
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120,
            )
            // Rating is read once into a local, so the null check and toString see the same value.
            // A rating of 4.5, for example, is shown as "4.5". With a null rating, no card is
            // drawn.
            val rating = spaceDetailResponse.rating
            composer.startReplaceGroup(-1940348707)
            if (rating != null) {
                val num = rating.toString()
                composer.startReplaceGroup(-729502829)
                // The rating card is placed relative to the badge, so its block depends on
                // badgeRef rather than on the main image.
                val ratingChanged = composer.changed(badgeRef)
                var ratingConstraints = composer.rememberedValue()
                if (ratingChanged ||
                    ratingConstraints ===
                    Composer.Companion.Empty
                ) {
                    ratingConstraints = SpaceDetailTopSection1_10_1_1(badgeRef)
                    composer.updateRememberedValue(ratingConstraints)
                }
                composer.endReplaceGroup()
                // The card is constrained and then filled with surfaceVariant behind the rating
                // text.
                RatingCard(
                    with(scope) { Modifier.constrainAs(ratingRef, ratingConstraints as ConstrainScope.() -> Unit) }
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    num,
                    null,
                    MaterialTheme.space.space10,
                    composer,
                    0,
                    4,
                )
            }
            composer.endReplaceGroup()
            // A null name falls back to the literal "N/A".
            val name = spaceDetailResponse.name
            val str: String =
                if (name ==
                    null
                ) {
                    "N/A"
                } else {
                    name
                }
            composer.startReplaceGroup(-1940326994)
            // The name is constrained against the action button, which is emitted later. This
            // works because all references are created up front by createRefs.
            val nameChanged = composer.changed(mainImageRef) or composer.changed(actionButtonRef)
            var nameConstraints = composer.rememberedValue()
            if (nameChanged ||
                nameConstraints ===
                Composer.Companion.Empty
            ) {
                nameConstraints = SpaceDetailTopSection1_11_1(mainImageRef, actionButtonRef)
                composer.updateRememberedValue(nameConstraints)
            }
            composer.endReplaceGroup()
            Text(
                str,
                with(scope) { Modifier.constrainAs(nameRef, nameConstraints as ConstrainScope.() -> Unit) },
                MaterialTheme.colorScheme.onSurface,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                MaterialTheme.typography.bodyLarge,
                composer,
                0,
                0,
                65528,
            )
            // The location icon uses a fixed drawable, so it is identical for every space.
            val painterResource: Painter =
                painterResource(
                    R.drawable.ic_location_40,
                    composer,
                    0,
                )
            composer.startReplaceGroup(-1940309692)
            val locationIconChanged = composer.changed(nameRef)
            var locationIconConstraints = composer.rememberedValue()
            if (locationIconChanged ||
                locationIconConstraints ===
                Composer.Companion.Empty
            ) {
                locationIconConstraints = SpaceDetailTopSection1_12_1(nameRef)
                composer.updateRememberedValue(locationIconConstraints)
            }
            composer.endReplaceGroup()
            Image(
                painterResource,
                "location icon",
                with(scope) { Modifier.constrainAs(locationIconRef, locationIconConstraints as ConstrainScope.() -> Unit) },
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120,
            )
            // A missing address or a null fullAddress both fall back to "N/A".
            val address: Address? = spaceDetailResponse.address
            val str2: String =
                address?.fullAddress ?: "N/A"
            composer.startReplaceGroup(-1940298046)
            // The address block depends only on locationIconRef, which chains it to the icon,
            // which in turn depends on nameRef.
            val addressChanged = composer.changed(locationIconRef)
            var addressConstraints = composer.rememberedValue()
            if (addressChanged ||
                addressConstraints ===
                Composer.Companion.Empty
            ) {
                addressConstraints = SpaceDetailTopSection1_13_1(locationIconRef)
                composer.updateRememberedValue(addressConstraints)
            }
            composer.endReplaceGroup()
            Text(
                str2,
                with(scope) { Modifier.constrainAs(addressRef, addressConstraints as ConstrainScope.() -> Unit) },
                MaterialTheme.colorScheme.onSurface,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                MaterialTheme.typography.bodySmall,
                composer,
                0,
                0,
                65528,
            )
            composer.startReplaceGroup(-1940285636)
            // The action handler captures the response and context but not navController. A new
            // instance of either of the first two rebuilds it.
            val actionClickChanged =
                composer.changedInstance(spaceDetailResponse) or composer.changedInstance(context)
            var actionClick = composer.rememberedValue()
            if (actionClickChanged ||
                actionClick ===
                Composer.Companion.Empty
            ) {
                actionClick = SpaceDetailTopSection1_14_1(spaceDetailResponse, context)
                composer.updateRememberedValue(actionClick)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1940266438)
            // The action button constraints depend only on mainImageRef, even though the name is
            // placed against the button.
            val actionButtonChanged = composer.changed(mainImageRef)
            var actionButtonConstraints = composer.rememberedValue()
            if (actionButtonChanged ||
                actionButtonConstraints ===
                Composer.Companion.Empty
            ) {
                actionButtonConstraints = SpaceDetailTopSection1_15_1(mainImageRef)
                composer.updateRememberedValue(actionButtonConstraints)
            }
            composer.endReplaceGroup()
            TextButton(
                actionClick as () -> Unit,
                with(scope) { Modifier.constrainAs(actionButtonRef, actionButtonConstraints as ConstrainScope.() -> Unit) },
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                SharedComponentLambdas.viewOnMapLabel,
                composer,
                805306368,
                508,
            )
            composer.startReplaceGroup(-1940252162)
            // The metro card is positioned relative to the address, so its block changes only when
            // addressRef does.
            val metroCardChanged = composer.changed(addressRef)
            var metroCardConstraints = composer.rememberedValue()
            if (metroCardChanged ||
                metroCardConstraints ===
                Composer.Companion.Empty
            ) {
                metroCardConstraints = SpaceDetailTopSection1_16_1(addressRef)
                composer.updateRememberedValue(metroCardConstraints)
            }
            composer.endReplaceGroup()
            // The card receives the whole response and navController rather than pre-extracted
            // fields.
            MetroAndTimeCard(
                with(scope) { Modifier.constrainAs(metroCardRef, metroCardConstraints as ConstrainScope.() -> Unit) }
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                spaceDetailResponse,
                navController,
                composer,
                0,
            )
            // Ends the outer group opened before the references were created.
            composer.endReplaceGroup()
            // The markers bracket the remembered effect below for tooling; they must stay paired.
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // Only the scope and channel instances are checked. The start and end states are
            // captured when the effect is built and are not compared here.
            val layoutEffectChanged =
                composer.changedInstance(this.scope) or composer.changedInstance(channel)
            var layoutEffect = composer.rememberedValue()
            if (layoutEffectChanged ||
                layoutEffect ===
                Composer.Companion.Empty
            ) {
                layoutEffect = SpaceDetailTopSection1_17_1(this.scope, start, end, channel)
                composer.updateRememberedValue(layoutEffect)
            }
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the effect after each successful composition of this body, so it
            // always sees the scope after every child's constraints have been attached above.
            SideEffect(layoutEffect as () -> Unit, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the previous children, constraints and effect in place, without
            // resetting the scope or touching contentTracker.
            composer.skipToGroupEnd()
        }
    }
}
