/*
 * Pairs a space identifier with a GuidedTour value in one immutable data holder.
 */
package com.solnerio.data

import com.solnerio.data.pojo.request_model.GuidedTour

data class GuidedTourRequest(
    val spaceId: String,
    val guidedTour: GuidedTour
)
