/*
 * Converts brand bundle data between the network response and the Room entity, copying fields by
 * name.
 */
package com.solnerio.data.local.room.mapper

import com.solnerio.data.local.room.entity.BrandsBundleEntity
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import java.util.UUID

/**
 * A null id becomes a new random UUID string, so each such call yields a distinct key.
 */
fun BrandsBundlesResponse.toBrandBundleEntity(): BrandsBundleEntity {
    return BrandsBundleEntity(
        description = description,
        details = details,
        graceAmount = graceAmount,
        id = id ?: UUID.randomUUID().toString(),
        membershipAmount = membershipAmount,
        status = status,
        tnc = tnc,
        totalVisits = totalVisits,
        typeId = typeId,
        tax = tax
    )
}

/**
 * The id is copied as is, so a generated UUID survives the round trip instead of null.
 */
fun BrandsBundleEntity.toBrandBundleResponse(): BrandsBundlesResponse {
    return BrandsBundlesResponse(
        description = description,
        details = details,
        graceAmount = graceAmount,
        id = id,
        membershipAmount = membershipAmount,
        status = status,
        tnc = tnc,
        totalVisits = totalVisits,
        typeId = typeId,
        tax = tax
    )
}
