package com.solnerio.data.pojo.request_model

/**
 * One image part of the query image upload: its display name and its bytes.
 */
class ImageRequest(
    val imageName: String,
    val image: ByteArray
)
