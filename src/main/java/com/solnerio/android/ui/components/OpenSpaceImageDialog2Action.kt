/*
 * Hands the image locations of the first image group to the image dialog by storing them as JSON
 * under "images" in the current back stack entry's saved state, then navigating to the route
 * ending in 2.
 */
package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class OpenSpaceImageDialog2Action(
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse
) : () -> Unit {

    override fun invoke() {
        // only the first image group is handed to the dialog
        val imageList = spaceDetailResponse.images?.firstOrNull()?.images?.map {
            // For groups [[a, b], [c]] this yields [a, b]. No groups, or null lists, yield an
            // empty list, encoded as [].
            it.location
        } ?: emptyList()
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "images",
            Json.encodeToString(
                imageList
            )
        )
        // Navigation comes last so the list lands on this screen's entry, not the dialog's.
        navController.navigate("SpaceImageDialog/2")
    }
}
