/*
 * Serializable holder for a confirmation view's title, labelled values, visit list and count,
 * space type and eKYC flag, which shows unless set false.
 */
package com.solnerio.android.ui.utils.data_classes

import com.solnerio.android.ui.utils.enums.SpaceType
import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates a serializer for this class; the LinkedHashMap keeps
 * labelled rows in insertion order.
 */
@Serializable
data class ConfirmationData(
    val title: String? = null,
    val data: LinkedHashMap<String, String> = linkedMapOf(),
    val visitsDetail: List<String> = listOf(),
    val totalVisits: Int = 0,
    val spaceType: SpaceType? = null,
    val isShowEKyc: Boolean = true
)
