/*
 * Draws the roster detail content inside a ConstraintLayout. Each composition marks the content as
 * composed, creates eleven references and lays out texts, two icons, the space image and the
 * assigned-employees row, with each element's constraint tied to an element above it. The
 * constructor holds the shared layout state and the roster data, and invoke is the composable
 * itself. After every successful composition, a remembered side effect runs with the scope, start,
 * end and channel.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.AssignedEmployeesRow
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.roster.RosterDetailResponse

import kotlinx.coroutines.channels.Channel

/**
 * This is a function object rather than a plain composable function, so the caller can hand this
 * content to the layout as a value. Every piece of state it touches comes in through the
 * constructor.
 */
class RosterDetailScreenContentLayout(
  private val contentTracker: MutableState<Unit?>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<Unit>,
  private val start: MutableState<Any?>,
  private val end: MutableState<Any?>,
  private val rosterDetailResponse: RosterDetailResponse,
  private val isShowMoreEmployee: Boolean,
  private val onMoreEmployeeClicked: () -> Unit,
) : @Composable () -> Unit {
  @Suppress("NAME_SHADOWING")
  @Composable
  public override fun invoke() {
    // Writing the tracker on every composition lets anything reading this state see that the
    // content was composed again.
    contentTracker.value = Unit
    // Only the first composition moves the source from Unknown to Content, and any other value
    // already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    with(scope) {
      // Clearing the scope before createRefs makes the references start over on each recomposition
      // instead of piling up.
      reset()
      // There is one reference per element below. Each constraint object receives the reference of
      // the element it hangs from, forming a chain from the roster name down to the employees row.
      val (
        nameView,
        spaceAssociatedMembershipTitle,
        membershipNameView,
        imageView,
        spaceNameView,
        addressIconView,
        addressView,
        timingIconView,
        timingView,
        employeeTitle,
        employeeSection,
      ) = createRefs()
      // A non-null roster name, even an empty one, is formatted into the roster_name string, and
      // only null falls back to the na string.
      Text(
        text = rosterDetailResponse.rosterName?.let {
          stringResource(
            R.string.roster_name,
            it,
          )
        } ?: stringResource(R.string.na),
        modifier = Modifier.constrainAs(nameView, RosterNameConstraint()),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium,
      )
      Text(
        text = stringResource(R.string.membership_space_associated),
        modifier = Modifier.constrainAs(
          spaceAssociatedMembershipTitle,
          RosterSubtitleConstraint(nameView),
        ),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium,
      )
      // Null membership info and a null membership name both lead to the na string.
      Text(
        text = rosterDetailResponse.membershipInfo?.membershipName?.let {
          stringResource(R.string.membership_name, it)
        }
          ?: stringResource(R.string.na),
        modifier = Modifier.constrainAs(
          membershipNameView,
          RosterMembershipNameConstraint(spaceAssociatedMembershipTitle),
        ),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium,
      )
      // Image containing rounded background with a border
      ShowImageFromUrl(
        modifier = Modifier
          .constrainAs(imageView, RosterImageConstraint(membershipNameView))
          .height(MaterialTheme.space.space49)
          .width(MaterialTheme.space.space92)
          .clip(MaterialTheme.shapes.extraSmall)
          .border(
            BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
            MaterialTheme.shapes.extraSmall,
          ),
        imageUrl = rosterDetailResponse.spaceInfo?.images?.getOrNull(0)
          ?.images?.getOrNull(0)
          ?.location ?: "",
      )
      // Unlike the roster and membership names above, the space name is shown raw, without a
      // format string.
      Text(
        text = rosterDetailResponse.spaceInfo?.name ?: stringResource(R.string.na),
        modifier = Modifier.constrainAs(spaceNameView, RosterSpaceNameConstraint(imageView)),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall,
      )
      Image(
        painter = painterResource(R.drawable.ic_location_32),
        contentDescription = "location icon",
        modifier = Modifier.constrainAs(
          addressIconView,
          RosterLocationIconConstraint(spaceNameView),
        ),
      )
      Text(
        text = rosterDetailResponse.spaceInfo?.address?.fullAddress
          ?: stringResource(R.string.na),
        modifier = Modifier.constrainAs(addressView, RosterAddressConstraint(addressIconView)),
        color = MaterialTheme.colorScheme.onBackground,
        maxLines = 2,
        style = MaterialTheme.typography.labelSmall,
      )
      Image(
        painter = painterResource(R.drawable.timing_icon),
        contentDescription = "clock icon",
        modifier = Modifier.constrainAs(
          timingIconView,
          RosterTimingIconConstraint(addressIconView),
        ),
      )
      // Both days go through Helper even when null, and the two results are joined with a hyphen,
      // so this text never falls back to the na string.
      Text(
        text = Helper.getDayFromIntEnum(rosterDetailResponse.spaceInfo?.spaceTiming?.openingDay) + "-" + Helper.getDayFromIntEnum(
          rosterDetailResponse.spaceInfo?.spaceTiming?.closingDay
        ),
        modifier = Modifier.constrainAs(timingView, RosterTimingConstraint(timingIconView)),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.labelSmall,
      )
      Text(
        text = stringResource(R.string.employees_assigned),
        modifier = Modifier.constrainAs(employeeTitle, RosterEmployeesTitleConstraint(imageView)),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium,
      )
      // A missing employee list becomes an empty list, so the row is always given a non-null list.
      AssignedEmployeesRow(
        Modifier.constrainAs(employeeSection, RosterEmployeesRowConstraint(employeeTitle)),
        rosterDetailResponse.assignedEmployeesInfo ?: emptyList(),
        isShowMoreEmployee,
        onMoreEmployeeClicked,
      )
      // SideEffect runs after each successful composition. Because remember is keyed on scope and
      // channel, one effect object is reused until either changes, and it keeps the start and end
      // it was created with.
      SideEffect(
        effect = remember(scope, channel) { RosterConstraintSideEffect(scope, start, end, channel) },
      )
    }
  }
}
