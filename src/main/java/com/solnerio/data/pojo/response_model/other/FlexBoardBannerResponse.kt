/*
 * Serializable wrapper around one banner string, which is non-null.
 */
package com.solnerio.data.pojo.response_model.other

import kotlinx.serialization.Serializable

@Serializable
data class FlexBoardBannerResponse(
    val banner: String
)
