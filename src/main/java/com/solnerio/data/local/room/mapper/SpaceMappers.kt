/*
 * Builds the Room entity for a space list item from its network response, copying fields by name.
 */
package com.solnerio.data.local.room.mapper

import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.pojo.response_model.space.SpaceDataResponse

/**
 * The response's category property is stored under the entity's categoryDetails; every other field
 * keeps its name.
 */
fun SpaceDataResponse.toSpaceDataEntity(): SpaceDataEntity {
    return SpaceDataEntity(
        address = address,
        categoryId = categoryId,
        id = id,
        isSWVerified = isSWVerified,
        images = images,
        location = location,
        memberships = memberships,
        name = name,
        passes = passes,
        rating = rating,
        spaceTimings = spaceTimings,
        categoryDetails = category,
        inventory = inventory,
        isRtiAvailable = isRtiAvailable
    )
}
