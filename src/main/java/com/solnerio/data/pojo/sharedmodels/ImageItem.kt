package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

/**
 * Property name is the JSON key as written; null Location fails decoding.
 */
@Serializable
data class ImageItem(
    val Location: String
)
