/*
 * Builds the list cards for purchased and corporate memberships on one private frame. That frame
 * takes a tag string, an id, a name, preformatted label/value rows and a button slot. Each public
 * card maps its response into those rows, putting na or not-available strings in place of nulls.
 * Each card then chooses its buttons from the status, remaining visits, all-access flag, purchase
 * type and whether it is shown for a query. The clicks are handed to navigation action objects
 * built with the NavController.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MLPurchaseType
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import kotlinx.coroutines.launch
import java.util.Base64

/**
 * Frame shared by the membership list cards: the type tag, the membership id and name, label/value
 * rows, then the action buttons and a divider.
 */
@Composable
private fun MembershipListCard(
    modifier: Modifier,
    @StringRes tag: Int,
    membershipId: String?,
    name: String?,
    rows: List<Pair<String, String>>,
    buttons: @Composable RowScope.() -> Unit = {}
) {
    // The vertical padding comes after the caller's modifier in the chain, so it applies inside
    // any size or background the caller set.
    Column(modifier = modifier.padding(vertical = MaterialTheme.space.space16)) {
        TextWithBorderAndBackground(
            text = tag,
            modifier = Modifier,
            containerColor = Color.Black,
            paddingHorizontal = MaterialTheme.space.space8,
            paddingVertical = MaterialTheme.space.space4,
            style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface)
        )
        // A null id still shows the label, because the na string is formatted into the same
        // membership_id_colon text.
        Text(
            text = stringResource(R.string.membership_id_colon, membershipId ?: stringResource(R.string.na)),
            modifier = Modifier.padding(top = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        Text(
            text = name ?: stringResource(R.string.not_available),
            modifier = Modifier.padding(top = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // Rows appear in list order. An empty list shows no rows, but the button row and divider
        // still follow.
        rows.forEach { (label, value) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space8),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(text = label, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelSmall)
                Text(text = value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelSmall)
            }
        }
        // This row is always laid out. With an empty button slot it has no content, yet its 16dp
        // top padding still adds space above the divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            content = buttons
        )
        HorizontalDivider(
            modifier = Modifier.padding(top = MaterialTheme.space.space16),
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * Formats startDate with DateUtils.toDateFormatByLocalDateTime, and a null startDate gives the na
 * string. The function must be composable because stringResource needs a composition.
 */
@Composable
private fun PurchasedMembershipsResponse.startDateText() =
    startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } } ?: stringResource(R.string.na)

/**
 * A personal fixed membership: start date, billing cycle and lock-in period.
 */
@Composable
fun MembershipsPersonalCard(
    modifier: Modifier = Modifier,
    isFromQuery: Boolean,
    membership: PurchasedMembershipsResponse,
    navController: NavController
) {
    // Billing cycle and lock-in both come from this one additionalInfo. A null details or
    // additionalInfo turns both rows into na.
    val info = membership.details?.additionalInfo
    // The name prefers the space's own name and falls back to membershipName when details,
    // spaceDetails or that name is null. Billing and lock-in values get a literal Days suffix, so
    // a billingCycle of 30 shows as 30 Days.
    MembershipListCard(
        modifier = modifier,
        tag = R.string.label_fixed_membership,
        membershipId = membership.membershipId,
        name = membership.details?.spaceDetails?.name ?: membership.membershipName,
        rows = listOf(
            stringResource(R.string.start_date) to membership.startDateText(),
            stringResource(R.string.label_billing_duration) to (info?.billingCycle?.let { "$it Days" } ?: stringResource(R.string.na)),
            stringResource(R.string.label_lock_in_period) to (info?.lockIn?.let { "$it Days" } ?: stringResource(R.string.na))
        )
    ) {
        // Check-in goes to the walk-in check-in route with the space address in URL-safe Base64.
        if (membership.membershipStatus == MembershipStatus.ONGOING.ordinal && !isFromQuery) {
            // A missing address encodes an empty byte array, which gives an empty string rather
            // than null. The URL encoder uses - and _ in place of + and / but keeps the = padding.
            val encodedAddress = Base64.getUrlEncoder()
                .encodeToString(membership.details?.spaceDetails?.address?.fullAddress?.toByteArray() ?: ByteArray(0))
            // The button shows only for an ongoing membership outside the query flow. The status
            // is compared against MembershipStatus.ONGOING.ordinal, so this check depends on the
            // order of that enum's constants.
            SimpleButton(
                caption = R.string.check_in_caption,
                shape = MaterialTheme.shapes.small,
                onClick = NavigateToCheckInAction(navController, membership, encodedAddress)
            )
        }
    }
}

/**
 * A personal multi-location bundle or custom membership: start date and visits. An ongoing one
 * with visits left offers scheduling a visit, except when picked for a query.
 */
@Composable
fun PersonalMLBundleCard(
    modifier: Modifier = Modifier,
    isFromQuery: Boolean,
    membership: PurchasedMembershipsResponse,
    navController: NavController
) {
    // The remembered scope lives across recompositions and is cancelled when the card leaves
    // composition. It is handed to BundleSpaceNavigation for the click.
    val coroutineScope = rememberCoroutineScope()
    // Only the exact type string MULTILOCATION_BUNDLE gets the bundle tag. Any other value,
    // including a null typeInfo, gets the custom tag.
    MembershipListCard(
        modifier = modifier,
        tag = if (membership.typeInfo?.membershipType == "MULTILOCATION_BUNDLE") R.string.ml_bundle else R.string.ml_custom,
        membershipId = membership.membershipId,
        name = membership.membershipName,
        rows = listOf(
            stringResource(R.string.start_date) to membership.startDateText(),
            stringResource(R.string.label_remaining_visits) to (membership.remainingVisits?.toString() ?: stringResource(R.string.na))
        )
    ) {
        // A null remainingVisits counts as zero. For example, an ongoing card outside the query
        // flow shows the button with 2 visits left but not with 0.
        if (membership.membershipStatus == MembershipStatus.ONGOING.ordinal && (membership.remainingVisits ?: 0) > 0 && !isFromQuery) {
            SimpleButton(
                caption = R.string.schedule_visit,
                shape = MaterialTheme.shapes.small,
                onClick = BundleSpaceNavigation(membership, coroutineScope, navController)
            )
        }
    }
}

/**
 * A personal multi-location brand membership: start date and visits left, with a schedule button
 * for an ongoing one outside the query flow.
 */
@Composable
fun PersonalMLBrandCard(
    modifier: Modifier = Modifier,
    isFromQuery: Boolean,
    membership: PurchasedMembershipsResponse,
    navController: NavController
) {
    val coroutineScope = rememberCoroutineScope()
    MembershipListCard(
        modifier = modifier,
        tag = R.string.ml_brand,
        membershipId = membership.membershipId,
        name = membership.membershipName,
        rows = listOf(
            stringResource(R.string.start_date) to membership.startDateText(),
            stringResource(R.string.label_remaining_visits) to (membership.remainingVisits?.toString() ?: stringResource(R.string.na))
        )
    ) {
        if (membership.membershipStatus == MembershipStatus.ONGOING.ordinal && (membership.remainingVisits ?: 0) > 0 && !isFromQuery) {
            // The action object is built during composition. The click launches a coroutine in the
            // remembered scope and runs the action with that coroutine's scope as its argument.
            val navigation = PersonalMLBrandCardScheduleVisitAction(navController, membership)
            SimpleButton(
                caption = R.string.schedule_visit,
                shape = MaterialTheme.shapes.small,
                onClick = { coroutineScope.launch { navigation.run(this) } }
            )
        }
    }
}

/**
 * A corporate multi-location membership: visits left. Scheduling a visit shows for all-access
 * plans not bought for meeting rooms and for plans with visits left; booking a meeting room for
 * all-access plans not bought as day passes.
 */
@Composable
fun CorporateMLMembershipCard(
    modifier: Modifier = Modifier,
    isFromQuery: Boolean,
    membership: CorporateMembershipResponse,
    navController: NavController
) {
    // Corporate cards always use the bundle tag and have no start-date row.
    MembershipListCard(
        modifier = modifier,
        tag = R.string.ml_bundle,
        membershipId = membership.membershipId,
        name = membership.membershipName,
        rows = listOf(
            stringResource(R.string.label_remaining_visits) to (membership.remainingVisits?.toString() ?: stringResource(R.string.na))
        )
    ) {
        // A card shown for a query gets no buttons at all, which leaves the button row empty.
        if (!isFromQuery) {
            // && binds tighter than ||, so this reads as (all-access and not MR_CR) or (visits
            // left and explicitly not all-access). A null isAllAccess fails both sides, so no
            // schedule button shows. For example, all-access with DAY_PASS shows it, and
            // non-all-access with 0 visits hides it.
            if (membership.isAllAccess == true && membership.purchaseType != MLPurchaseType.MR_CR.value ||
                (membership.remainingVisits ?: 0) > 0 && membership.isAllAccess == false
            ) {
                SimpleButton(
                    caption = R.string.schedule_visit,
                    shape = MaterialTheme.shapes.extraSmall,
                    onClick = CorporateMLMembershipCorporateNavigation(navController, membership)
                )
            }
            // Booking a meeting room needs isAllAccess to be true, and a DAY_PASS purchase hides
            // the button even then. Both buttons show together for an all-access plan whose
            // purchase type is neither MR_CR nor DAY_PASS.
            if (membership.isAllAccess == true && membership.purchaseType != MLPurchaseType.DAY_PASS.value) {
                OutlinedButton(
                    text = R.string.book_mr_cr,
                    shape = MaterialTheme.shapes.extraSmall,
                    onClick = CorporateMLMembershipPersonalNavigation(navController, membership)
                )
            }
        }
    }
}
