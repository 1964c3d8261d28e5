/*
 * Orders LocalDate values ascending, earlier dates first, by natural chronological comparison.
 */
package com.solnerio.android.ui.screens.shared.notification

import java.time.LocalDate

internal class NotificationDateComparator : Comparator<LocalDate> {

    override fun compare(
        o1: LocalDate,
        o2: LocalDate,
    ): Int {
        return compareValues(o1, o2)
    }

}
