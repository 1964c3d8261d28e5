package com.solnerio.android.ui.navigation.pojo

import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass

// What the membership space detail hands to its pass, visit and slot routes.

data class PassDetailData(val passId: String, val spaceId: String)

data class ReScheduleData(val spaceUuid: String, val spaceTypeId: SpaceType)

data class BookSlotData(val spaceUuid: String, val spaceType: SpaceType, val spacePasses: List<Pass>)

data class RequestSlotData(
    val reason: String,
    val spaceUuid: String,
    val spaceDetail: SpaceDetailResponse,
    val isMembershipSpace: Boolean
)
