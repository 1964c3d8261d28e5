/*
 * Renders a large space card as a ConstraintLayout: an image pager on top with a page indicator, a
 * category badge and an optional rating overlaid on it, then the name, a location row with the
 * address, and finally a spacer or a bottom section. Image URLs are flattened from the entity's
 * nested image lists and feed both the pager and the indicator, which share one pager state, so
 * the indicator follows the current page. Children are positioned against references from
 * createRefs, mostly two inset guidelines or the pager's edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.room.entity.SpaceDataEntity

@Composable
fun LargeSpaceCard(
    modifier: Modifier = Modifier,
    spaceType: SpaceType,
    membershipId: String?,
    data: SpaceDataEntity,
) {

    ConstraintLayout(modifier = modifier) {

        // Guidelines inset by the theme's space16 on both sides; the pager, name, address and
        // bottom section stretch between them.
        val startGuideline = createGuidelineFromStart(MaterialTheme.space.space16)
        val endGuideline = createGuidelineFromEnd(MaterialTheme.space.space16)
        val (horizontalPager, typeIcon, lineSeparator, name, locationIcon, address, promotedSection, rating, bottomSection) = createRefs()

        // Null outer or inner image lists add nothing, so two entries holding 2 and 3 images give
        // 5 URLs, and a null images field gives an empty list.
        val sliderContent = data.images?.flatMap { images ->
            images.images?.map { it.location } ?: emptyList()
        } ?: emptyList()

        // The page count never drops below 1, matching the single placeholder page passed to the
        // slider when there are no URLs.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { maxOf(1, sliderContent.size) })

        // Without images the slider still shows one empty placeholder page
        HorizontalSlider(modifier = Modifier.constrainAs(horizontalPager) {
            start.linkTo(startGuideline)
            end.linkTo(endGuideline)
            top.linkTo(parent.top, 16.dp)
            width = Dimension.fillToConstraints
        }, sliderList = sliderContent.ifEmpty { listOf("") }, sliderState = pagerState) { page, list ->
            ShowImageFromUrl(modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space180), url = list[page])
        }

        // The count is the number of real URLs, 0 rather than the placeholder's 1, and currentPage
        // is read from the shared state, so the selected index changes as the pager moves.
        SpaceCardIndicator(modifier = Modifier.constrainAs(lineSeparator) {
            start.linkTo(horizontalPager.start)
            end.linkTo(horizontalPager.end)
            bottom.linkTo(horizontalPager.bottom, margin = 15.dp)
        }, count = if (sliderContent.isEmpty()) 0 else sliderContent.size, selectedIndex = pagerState.currentPage
        )

        Image(
            painter = painterResource(id = Helper.getSpaceTypeBadge(data.categoryDetails?.name)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(typeIcon) {
                start.linkTo(horizontalPager.start, margin = 16.dp)
                top.linkTo(horizontalPager.top, margin = 6.dp)
                width = Dimension.wrapContent
            }
        )
        // The rating overlay, pinned 10dp inside the pager's bottom-end corner, is composed only
        // when a rating exists.
        data.rating?.let {

            RatingCard(
                modifier =
                Modifier
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .constrainAs(rating) {
                        end.linkTo(horizontalPager.end, 10.dp)
                        bottom.linkTo(horizontalPager.bottom, 10.dp)
                        width = Dimension.wrapContent
                    },
                rating = it.toString(),
                textStyle = MaterialTheme.typography.bodyMedium
            )
        }

        data.name?.let {
            Text(
                it, modifier = Modifier.constrainAs(name) {
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    top.linkTo(horizontalPager.bottom, 16.dp)
                }, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_location_40),
            contentDescription = "Location icon",
            modifier = Modifier.constrainAs(locationIcon) {
                start.linkTo(startGuideline)
                top.linkTo(name.bottom, margin = 16.dp)
            })

        // Filling between the icon's end and the end guideline makes the width fixed, so a long
        // address is laid out within that span.
        Text(
            text = data.address?.fullAddress ?: stringResource(id = R.string.not_available),
            modifier = Modifier.constrainAs(address) {
                start.linkTo(locationIcon.end, 16.dp)
                end.linkTo(endGuideline)
                top.linkTo(locationIcon.top)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )


        // The spacer is chosen only when all three hold: MrCrType, no membership, and
        // isRtiAvailable null or false; for example MrCrType with membershipId "a" still gets the
        // bottom section.
        when {
            spaceType == SpaceType.MrCrType && membershipId == null && data.isRtiAvailable != true -> Spacer(
                modifier = Modifier.constrainAs(promotedSection) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(address.bottom, 24.dp)
                })
            else -> LargeCardBottomSection(
                modifier = Modifier.constrainAs(bottomSection) {
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    top.linkTo(address.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                },
                spaceType = spaceType, spaceData = data
            )
        }
    }
}
