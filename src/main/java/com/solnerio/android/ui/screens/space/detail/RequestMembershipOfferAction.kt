/*
 * Turns a space detail response into a no-argument action that asks the ViewModel for that space's
 * membership offer.
 */
package com.solnerio.android.ui.screens.space.detail

import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse

/** Plain `() -> Unit` forwarding to the ViewModel. */
internal class RequestMembershipOfferAction(
    private val viewModel: SpaceDetailViewModel,
    private val spaceDetailResponse: SpaceDetailResponse
) : () -> Unit {
    override fun invoke() {
        // The id is read again on each invoke.
        val spaceId = spaceDetailResponse.id
        viewModel.getSpaceMembershipOffer(spaceId)
    }
}
