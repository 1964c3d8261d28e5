/*
 * Collects the image locations from every image group of a space, JSON-encodes them into the
 * current back stack entry's saved state under "images", and then navigates to the image dialog
 * route ending in 0.
 */
package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class OpenSpaceImageDialog0Action(
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse
) : () -> Unit {

    override fun invoke() {
        // Groups are flattened in order: [[a, b], [c]] becomes [a, b, c]. A null group list or
        // null inner list adds nothing.
        val imageList = spaceDetailResponse.images?.flatMap { space ->
            space.images?.map { it.location } ?: emptyList()
        } ?: emptyList()
        //setting all the list into current backstackentry
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "images",
            Json.encodeToString(imageList)
        )
        // The list is stored before navigating because navigate makes the dialog the current back
        // stack entry.
        navController.navigate("SpaceImageDialog/0")
    }
}
