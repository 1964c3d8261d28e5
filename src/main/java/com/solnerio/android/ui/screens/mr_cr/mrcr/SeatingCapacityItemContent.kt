/*
 * Draws one slot card in a lazy list: a bordered, clickable ConstraintLayout holding three stacked
 * texts for the day, the total amount and a struck-through discount. The card counts as selected
 * when its passId matches the selected slot's passId, and selection picks the border brush. A tap
 * goes through SeatingCapacitySlotClick to the view model's onMrCrSelected. The day text is pinned
 * to the parent top with its bottom tied to the price's top. The price's top is tied to the day's
 * bottom. The discount sits below the price, and both the price and the discount have their
 * bottoms held 8 dp above the parent's bottom.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.ui.theme.md_theme_light_onSurface
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO

@Composable
internal fun LazyItemScope.SeatingCapacityItemContent(
        items: List<MrCrSlotDTO>,
        index: Int,
        selectedMrCr: MrCrSlotDTO?,
        viewModel: MrCrRequirementViewModel
) {
    // The index must lie within items, or this lookup throws.
    val viewData = items[index]
    // Matching is by passId alone, so slots that share a passId are all highlighted; with no
    // selection, the left side is null.
    val isSelected = selectedMrCr?.passId == viewData.passId
    // The click lambda is remembered per viewModel and viewData pair, so recomposition reuses it
    // until the slot changes.
    ConstraintLayout(
            modifier = Modifier
                    .border(
                            BorderStroke(
                                    width = MaterialTheme.space.space1,
                                    brush = if (isSelected) {
                                        primaryBorderGradient
                                    } else {
                                        secondaryBorderGradient
                                    }
                            ),
                            shape = MaterialTheme.shapes.extraSmall
                    )
                    .clickable(
                            onClick = remember(viewModel, viewData) {
                                { SeatingCapacitySlotClick(viewModel, viewData) }
                            }
                    )
    ) {
        // The three references name the day, total-amount and discount texts in that order.
        val (seating, price, discountPrice) = createRefs()
        // Only the first character is uppercased, e.g. "monday" becomes "Monday"; an empty day
        // stays empty.
        Text(
                modifier = Modifier
                        .constrainAs(
                                ref = seating,
                                constrainBlock = { ConstrainPriceAnchors(price) }
                        ),
                text = viewData.day.replaceFirstChar { it.uppercase() },
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary
        )
        // The total amount is formatted and then turned into an annotated string, so any spans it
        // carries can be rendered by Text.
        Text(
                modifier = Modifier
                        .constrainAs(
                                ref = price,
                                constrainBlock = { ConstrainSeatingAnchors(seating) }
                        ),
                text = viewData.totalAmount.rupeeConverterWithEmail()
                        .spannedToAnnotated(),
                style = MaterialTheme.typography.headlineLarge,
                color = MaterialTheme.colorScheme.onSurface
        )
        // The discount is formatted only when it is above zero; zero or a negative value shows the
        // fixed text "Rs 0.00", e.g. 0.0 gives "Rs 0.00".
        Text(
                modifier = Modifier.constrainAs(
                        ref = discountPrice,
                        constrainBlock = {
                            linkTo(
                                    top = price.bottom,
                                    start = parent.start,
                                    end = parent.end,
                                    bottom = parent.bottom,
                                    bottomMargin = 8.dp
                            )
                        }
                ),
                text = viewData.discountAmount
                        .takeIf { it > 0.0 }
                        ?.rupeeConverterWithEmail()
                        ?: "Rs 0.00",
                fontSize = 10.sp,
                color = md_theme_light_onSurface.copyOf(0.6f),
                style = TextStyle(
                        textDecoration = TextDecoration.LineThrough
                )
        )
    }
}
