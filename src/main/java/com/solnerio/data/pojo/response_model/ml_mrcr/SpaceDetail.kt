/*
 * Serializable id and name pair; both strings are required because neither property has a default.
 */
package com.solnerio.data.pojo.response_model.ml_mrcr

import kotlinx.serialization.Serializable

@Serializable
data class SpaceDetail(val id: String, val name: String)
