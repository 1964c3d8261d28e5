/*
 * Fixed periods, each with a day count, a name and a month label. Days are not calendar months:
 * Monthly is 30 and Yearly is 365, so twelve Monthly periods make 360.
 */
package com.solnerio.data.util

enum class Duration(val days: Int, val description: String, val monthDescription: String) {
    HalfMonthly  (15,  "Half Monthly", "15 Days"),
    Monthly      (30,  "Monthly", "1 Months"),
    Quarterly    (90,  "Quarterly", "3 Months"),
    HalfYearLy   (180, "Half Yearly", "6 Months"),
    TwiceQuarterly(270, "Twice Quarterly", "9 Months"),
    Yearly       (365, "Yearly", "12 Months"),
    TwoYearly    (730, "Two Yearly", "24 Months"),
    ThreeYearly  (1095,"Three Yearly", "36 Months")
}
