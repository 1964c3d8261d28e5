/*
 * Defines two composable lambdas that the employee detail screen can use as content slots. The
 * first runs inside a column and shows the roster bottom sheet. The second lays out the roster
 * details sheet inside a ConstraintLayout. It places a centered title and a full-width divider,
 * then a stack of elements, each constrained to the bottom or side of one placed before it. The
 * stack ends with a full-width calendar.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.custom_view.calender.ComposeCalender

/**
 * Hoisted composable lambdas of the employee detail screen: the roster bottom sheet and
 * the content of the roster details sheet.
 */
@Suppress("ClassName")
public object EmployeeDetailScreenSingletons {
  /**
   * The ColumnScope receiver means this lambda only fits a column content slot; its whole body is
   * the RosterBottomSheet call.
   */
  internal val rosterBottomSheet: @Composable ColumnScope.() -> Unit = @Composable
  {
    RosterBottomSheet()
  }

  internal val rosterDetailsContent: @Composable ConstraintLayoutScope.() -> Unit = @Composable
  {
    // createRefs returns a destructurable group of references; components 1 through 12 are each
    // bound to exactly one child below, and any further components stay unused.
    val rosterDetail = createRefs()
    // Linking both start and end to the parent centers the title horizontally, 36dp below the top.
    Text(
      text = stringResource(R.string.roster_details),
      modifier = Modifier.constrainAs(rosterDetail.component1()) {
        start.linkTo(parent.start)
        top.linkTo(
          anchor = parent.top,
          margin = 36.dp
        )
        end.linkTo(parent.end)
      },
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyLarge
    )
    // fillToConstraints stretches the divider from the parent's start to its end; it sits 24dp
    // under the title.
    HorizontalDivider(
      modifier = Modifier.constrainAs(rosterDetail.component2()) {
        start.linkTo(parent.start)
        top.linkTo(
          anchor = rosterDetail.component1().bottom,
          margin = 24.dp
        )
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
      },
      color = MaterialTheme.colorScheme.outline
    )
    // The formatted "A" fills the name argument of the roster_name string; this row sets the 16dp
    // indent that the next rows copy.
    Text(
      text = stringResource(R.string.roster_name, "A"),
      modifier = Modifier.constrainAs(rosterDetail.component3()) {
        start.linkTo(
          anchor = parent.start,
          margin = 16.dp
        )
        top.linkTo(
          anchor = rosterDetail.component2().bottom,
          margin = 16.dp
        )
      },
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyLarge
    )
    Text(
      text = stringResource(R.string.membership_space_associated),
      modifier = Modifier.constrainAs(rosterDetail.component4()) {
        // Aligning start with the previous element keeps every row of this block on the same 16dp
        // indent.
        start.linkTo(rosterDetail.component3().start)
        top.linkTo(
          anchor = rosterDetail.component3().bottom,
          margin = 16.dp
        )
      },
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.bodySmall
    )
    Text(
      text = stringResource(R.string.membership_name, "A"),
      modifier = Modifier.constrainAs(rosterDetail.component5()) {
        start.linkTo(rosterDetail.component4().start)
        top.linkTo(
          anchor = rosterDetail.component4().bottom,
          margin = 18.dp
        )
      },
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyMedium
    )
    // Size comes from the chained height and width modifiers rather than a Dimension. The clip and
    // the border use the same extraSmall shape, so the gradient border follows the clipped
    // corners.
    Image(
      painter = painterResource(R.drawable.img_space),
      contentDescription = "space image",
      modifier = Modifier.constrainAs(rosterDetail.component6()) {
        start.linkTo(rosterDetail.component5().start)
        top.linkTo(
          anchor = rosterDetail.component5().bottom,
          margin = 16.dp
        )
      }
      .height(MaterialTheme.space.space49)
      .width(MaterialTheme.space.space92)
      .clip(MaterialTheme.shapes.extraSmall)
      .border(border =
      BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
          shape = MaterialTheme.shapes.extraSmall)
    )
    // The workspace name sits 8dp to the right of the image, with its top aligned to the image
    // top, so the following rows form a column beside the image.
    Text(
      text = "Demo Workspace Hub",
      modifier = Modifier.constrainAs(rosterDetail.component7()) {
        start.linkTo(
          anchor = rosterDetail.component6().end,
          margin = 8.dp
        )
        top.linkTo(rosterDetail.component6().top)
      },
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodySmall
    )
    // A fixed 16dp Dimension sizes the icon, and its start matches the workspace name's start.
    Image(
      painter = painterResource(R.drawable.ic_location_32),
      contentDescription = "location icon",
      modifier = Modifier.constrainAs(rosterDetail.component8()) {
        start.linkTo(rosterDetail.component7().start)
        top.linkTo(
          anchor = rosterDetail.component7().bottom,
          margin = 4.dp
        )
        width = Dimension.value(16.dp)
        height = Dimension.value(16.dp)
      }
    )
    Text(
      text = "1 Placeholder Lane, Block 7, Testville",
      modifier = Modifier.constrainAs(rosterDetail.component9()) {
        // The address starts right at the icon's end with no gap, and its top is 4dp below the
        // icon's top.
        start.linkTo(rosterDetail.component8().end)
        top.linkTo(
          anchor = rosterDetail.component8().top,
          margin = 4.dp
        )
      },
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.labelSmall
    )
    Image(
      painter = painterResource(R.drawable.timing_icon),
      contentDescription = "clock icon",
      modifier = Modifier.constrainAs(rosterDetail.component10()) {
        // The clock icon starts 5dp to the right of the location icon's start and sits 4dp under
        // the address text.
        start.linkTo(
          anchor = rosterDetail.component8().start,
          margin = 5.dp
        )
        top.linkTo(
          anchor = rosterDetail.component9().bottom,
          margin = 4.dp
        )
        width = Dimension.value(16.dp)
        height = Dimension.value(16.dp)
      }
    )
    Text(
      text = stringResource(R.string.open_24),
      modifier = Modifier.constrainAs(rosterDetail.component11()) {
        start.linkTo(
          anchor = rosterDetail.component10().end,
          margin = 7.dp
        )
        // Linking both top and bottom to the 16dp clock icon centers the "open" label vertically
        // on it.
        top.linkTo(rosterDetail.component10().top)
        bottom.linkTo(rosterDetail.component10().bottom)
      },
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.labelSmall
    )
    // The calendar hangs 36dp below the image's bottom rather than below the last text row, and it
    // spans the parent's full width through fillToConstraints.
    ComposeCalender(modifier = Modifier.constrainAs(rosterDetail.component12()) {
      top.linkTo(
        anchor = rosterDetail.component6().bottom,
        margin = 36.dp
      )
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      width = Dimension.fillToConstraints
    })
  }
}
