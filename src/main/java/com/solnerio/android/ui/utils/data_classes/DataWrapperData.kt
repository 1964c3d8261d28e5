/*
 * Immutable value describing one numbered slot with its status code and start and end times of
 * day.
 */
package com.solnerio.android.ui.utils.data_classes

import java.time.LocalTime

data class DataWrapperData(
    val startTime : LocalTime,
    val endTime : LocalTime,
    val status : Int,
    val slotNo : Int
)
