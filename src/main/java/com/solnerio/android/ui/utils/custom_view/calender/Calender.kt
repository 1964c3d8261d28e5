/*
 * Draws a month calendar in Compose, with two dropdowns and two arrow buttons along the top, a row
 * of weekday names below them, and a wrapping grid of the month's dates. Each control first writes
 * selectedMonth or selectedYear on the shared CalenderData and then calls the matching update
 * method. The grid reads currentMonthDates from that same object, so those update calls must leave
 * the list in step with the selection. Every cell is one seventh of the screen width, which lets
 * the flowing rows line up as seven columns.
 */
package com.solnerio.android.ui.utils.custom_view.calender

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.ui.components.CircleFloatingButton
import com.solnerio.android.ui.components.NeuExposedDropDownMenu
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun ComposeCalender(
    modifier: Modifier = Modifier,
    data: CalenderData = remember { CalenderData() }
) {
    // Month, weekday and year labels are read once on first composition and kept across
    // recompositions, so later changes inside data do not reach them.
    val months by remember { mutableStateOf(data.getMonths()) }
    val days by remember { mutableStateOf(data.getDays()) }
    val years by remember { mutableStateOf(data.getYears()) }
    ConstraintLayout(modifier) {
        // The month dropdown sits at the top start, and the year dropdown sits to its right. The
        // next button is at the top end, with the previous button to its left. Weekday names sit
        // 26 dp below the month dropdown, and the dates sit 18 dp below the weekday names.
        val (monthDropDown, yearDropDown, navigatePrevious, navigateNext, weekDayNameSection, datesSection) = createRefs()
        // The chosen label is mapped back to its position with indexOf. A label that appears twice
        // resolves to its first index, and a label not found in months gives -1.
        NeuExposedDropDownMenu(
            selectedItem = months[data.selectedMonth.intValue],
            modifier = Modifier.constrainAs(monthDropDown) {
                start.linkTo(parent.start, margin = 8.dp)
                top.linkTo(parent.top)
            },
            menuItems = months.toList(),
            onItemSelected = {
                data.selectedMonth.intValue = months.indexOf(it)
                data.updateMonth(data.selectedMonth.intValue)
            }
        )
        // Years are shown and stored as plain Int values, so the picked item becomes selectedYear
        // unchanged.
        NeuExposedDropDownMenu(
            selectedItem = data.selectedYear.intValue,
            modifier = Modifier.constrainAs(yearDropDown) {
                start.linkTo(monthDropDown.end, margin = 8.dp)
                top.linkTo(monthDropDown.top)
                bottom.linkTo(monthDropDown.bottom)
            },
            menuItems = years,
            onItemSelected = {
                data.selectedYear.intValue = it
                data.updateYear(year = data.selectedYear.intValue)
            }
        )
        // Steps one month forward. From month 11 it wraps to month 0 and increments the year, and
        // calls updateMonthYear so both change in one call; for example, 11 of year Y becomes 0 of
        // Y+1.
        CircleFloatingButton(
            modifier = Modifier.constrainAs(navigateNext) {
                top.linkTo(parent.top)
                end.linkTo(parent.end, margin = 8.dp)
                width = Dimension.value(40.dp)
                height = Dimension.value(40.dp)
            },
            icon = Icons.Default.ChevronRight,
            onClick = {
                if (data.selectedMonth.intValue < 11) {
                    data.selectedMonth.intValue += 1
                    data.updateMonth(data.selectedMonth.intValue)
                } else {
                    data.selectedYear.intValue += 1
                    data.selectedMonth.intValue = 0
                    data.updateMonthYear(
                        month = data.selectedMonth.intValue,
                        year = data.selectedYear.intValue
                    )
                }
            }
        )
        // Mirrors the next button going backward, so 0 of year Y becomes 11 of Y-1.
        CircleFloatingButton(
            modifier = Modifier.constrainAs(navigatePrevious) {
                top.linkTo(navigateNext.top)
                end.linkTo(navigateNext.start, margin = 8.dp)
                bottom.linkTo(navigateNext.bottom)
                width = Dimension.value(40.dp)
                height = Dimension.value(40.dp)
            },
            icon = Icons.Default.ChevronLeft,
            onClick = {
                if (data.selectedMonth.intValue > 0) {
                    data.selectedMonth.intValue -= 1
                    data.updateMonth(data.selectedMonth.intValue)
                } else {
                    data.selectedYear.intValue -= 1
                    data.selectedMonth.intValue = 11
                    data.updateMonthYear(
                        month = data.selectedMonth.intValue,
                        year = data.selectedYear.intValue
                    )
                }
            }
        )
        WeekDayName(
            modifier = Modifier.constrainAs(weekDayNameSection) {
                start.linkTo(parent.start)
                top.linkTo(monthDropDown.bottom, margin = 26.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            days = days
        )
        // Date.day is the weekday, 0 for Sunday through 6 for Saturday, so startIndex runs from -1
        // to 5. The list must hold at least one date because element 0 is read here.
        CalenderDates(
            modifier = Modifier.constrainAs(datesSection) {
                start.linkTo(parent.start)
                top.linkTo(weekDayNameSection.bottom, margin = 18.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            startIndex = data.currentMonthDates.value[0].day-1,
            dates = data.currentMonthDates.value
        )
    }
}

@Composable
private fun WeekDayName(modifier: Modifier, days: Array<String>) {
    FlowRow(modifier) {
        days.forEach {
            // The width uses integer division, so a 360 dp screen gives 51 dp columns and seven of
            // them fill one row.
            Text(
                text = it,
                modifier = Modifier.width((LocalConfiguration.current.screenWidthDp / 7).dp),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

@Composable
private fun CalenderDates(modifier: Modifier, startIndex: Int, dates: List<Date>) {
    Column(modifier = modifier) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = 0.dp
            )
        ) {
            // The -1 above and the +1 here cancel out. A month starting on Wednesday (day 3) gives
            // startIndex 2 and three blank cells, while Sunday gives -1 and no blanks, so the
            // first date lands under its weekday column.
            if(startIndex >= 0) repeat(startIndex+1){
                Spacer(Modifier.width((LocalConfiguration.current.screenWidthDp / 7).dp))
            }
            dates.forEach {
                CalenderDateItem(
                    modifier = Modifier.width((LocalConfiguration.current.screenWidthDp / 7).dp),
                    date = it
                )
            }
        }
    }
}

@Composable
private fun CalenderDateItem(
    modifier: Modifier,
    date: Date
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pattern dd prints the day of the month with two digits, so the 5th shows as 05. The
        // formatter is built anew each time the item recomposes.
        Text(
            text = SimpleDateFormat("dd", Locale.getDefault()).format(date),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
