/*
 * Tracks a selected month and year for a calendar view and publishes that month's days as Compose
 * state. Every update writes the selection, then refills currentMonthDates from the one shared
 * Calendar, and each refill leaves that Calendar moved forward. Month and weekday names come from
 * string resources.
 */
package com.solnerio.android.ui.utils.custom_view.calender

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.solnerio.android.App
import com.solnerio.android.R
import java.util.Calendar
import java.util.Date

class CalenderData(private val calendar: Calendar = Calendar.getInstance()) {
    val currentMonthDates = mutableStateOf<List<Date>>(emptyList())
    val selectedMonth = mutableIntStateOf(calendar[Calendar.MONTH])
    val selectedYear = mutableIntStateOf(calendar[Calendar.YEAR])

    init {
        // Calendar.ERA is used as the day of month, which is 1 for AD dates
        getMonthDates(
            month = calendar[Calendar.MONTH],
            year = calendar[Calendar.YEAR],
            date = calendar[Calendar.ERA]
        )
    }

    fun updateMonth(month: Int) {
        selectedMonth.intValue = month
        getMonthDates(month, selectedYear.intValue, calendar[Calendar.ERA])
    }

    fun updateYear(year: Int) {
        selectedYear.intValue = year
        getMonthDates(selectedMonth.intValue, year, calendar[Calendar.ERA])
    }

    fun updateMonthYear(month: Int, year: Int) {
        selectedMonth.intValue = month
        selectedYear.intValue = year
        getMonthDates(selectedMonth.intValue, selectedYear.intValue, calendar[Calendar.ERA])
    }

    fun getYears(): List<Int> {
        val years = mutableListOf<Int>()
        val currentYear = calendar[Calendar.YEAR]
        // The range is centred on the shared Calendar's year, which getMonthDates leaves on the
        // day after the last filled month; after filling December 2024, it reports 2025.
        for (year in currentYear - 10..currentYear + 10) {
            years.add(year)
        }
        return years
    }

    fun getMonths(): Array<String> {
        return App.R().getStringArray(R.array.Months)
    }

    fun getDays(): Array<String> {
        return App.R().getStringArray(R.array.Days)
    }

    private fun getMonthDates(month: Int, year: Int, date: Int) {
        val dates = mutableListOf<Date>()
        // Months are zero-based as in Calendar; for example, month 1 of 2024 yields 29 dates, and
        // the loop stops once the day rolls into March.
        calendar.set(year, month, date)
        val currentMonth = calendar[Calendar.MONTH]
        while (currentMonth == calendar[Calendar.MONTH]) {
            dates.add(calendar.time)
            calendar.add(Calendar.DATE, 1)
        }
        currentMonthDates.value = dates
    }
}
