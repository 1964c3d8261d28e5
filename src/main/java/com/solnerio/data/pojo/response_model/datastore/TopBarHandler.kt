/*
 * Holds optional top bar settings (a title, icon visibility flags, a location flag and a
 * destination) that kotlinx.serialization can encode and decode.
 */
package com.solnerio.data.pojo.response_model.datastore

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding data that leaves out a key sets that property to
 * null instead of failing.
 */
@Serializable
data class TopBarHandler(
    val title: String? = null,
    val isLocationType: Boolean? = null,
    val isShowNavigationIcon: Boolean? = null,
    val isShowNotificationIcon: Boolean? = null,
    val isShowSpaceSearchIcon: Boolean? = null,
    val isShowQrScanIcon: Boolean? = null,
    val destination: String? = null
)
