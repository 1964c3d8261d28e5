/*
 * Converts a space's detail between the network response and the Room entity, copying the same
 * eighteen fields by name in both directions with no defaults or transformation.
 */
package com.solnerio.data.local.room.mapper

import com.solnerio.data.local.room.entity.SpaceDetailEntity
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse

/**
 * Field values are passed by reference, so a list held by the response is the same list object
 * held by the entity.
 */
fun SpaceDetailResponse.toSpaceDetailEntity() : SpaceDetailEntity {
    return SpaceDetailEntity(
        about = about,
        address = address,
        amenities = amenities,
        categoryId = categoryId,
        id = id,
        images = images,
        isBestSafety = isBestSafety,
        location = location,
        memberships = memberships,
        name = name,
        nearby = nearby,
        passes = passes,
        rating = rating,
        spaceCategory = spaceCategory,
        spaceSafety = spaceSafety,
        spaceTimings = spaceTimings,
        isRtiAvailable = isRtiAvailable,
        virtualTourLink = virtualTourLink
    )
}

/**
 * Mirrors toSpaceDetailEntity field for field; a field added to only one of the two functions is
 * lost on the round trip through the database.
 */
fun SpaceDetailEntity.toSpaceDetailResponse() : SpaceDetailResponse {
    return SpaceDetailResponse(
        about = about,
        address = address,
        amenities = amenities,
        categoryId = categoryId,
        id = id,
        images = images,
        isBestSafety = isBestSafety,
        location = location,
        memberships = memberships,
        name = name,
        nearby = nearby,
        passes = passes,
        rating = rating,
        spaceCategory = spaceCategory,
        spaceSafety = spaceSafety,
        spaceTimings = spaceTimings,
        isRtiAvailable = isRtiAvailable,
        virtualTourLink = virtualTourLink
    )
}
