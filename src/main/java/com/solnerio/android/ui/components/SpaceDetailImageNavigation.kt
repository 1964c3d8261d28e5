package com.solnerio.android.ui.components

import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Stores the image locations of the first image group of [spaceDetailResponse] in the current
 * back stack entry and navigates to the space image dialog.
 */
internal class SpaceDetailImageNavigation(
    private val navController: NavController,
    private val spaceDetailResponse: SpaceDetailResponse
) : () -> Unit {
    override fun invoke() {
        // When images or the first group is missing, an encoded empty list is stored instead of
        // null. With no current back stack entry, nothing is stored.
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "images",
            Json.encodeToString(
                ListSerializer(String.serializer()),
                spaceDetailResponse
                    .images?.firstOrNull()?.images?.map { it.location } ?: listOf()
            )
        )

        // Runs after the set so the list sits on the entry being left.
        navController.navigate("SpaceImageDialog/1")
    }
}
