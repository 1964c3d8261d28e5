/*
 * Serializable wrapper whose only field is one required PassDetails value, read from the
 * passDetails key.
 */
package com.solnerio.data.pojo.response_model.mr_cr

import kotlinx.serialization.Serializable

@Serializable
data class Details(val passDetails: PassDetails)
