/*
 * Opens the space's coordinates in a map app through a geo URI view intent, or shows a toast when
 * the response carries no location.
 */
package com.solnerio.android.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse

internal class OpenMapAction(
    private val spaceDetailResponse: SpaceDetailResponse,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        spaceDetailResponse.location?.let {
            val lat = it.lat
            val lng = it.lng
            // For lat 12.5, lng 77.6 and name "Co Work" this gives geo:12.5,77.6?q=Co%20Work,
            // because the name is percent-encoded for the query.
            val mapIntentUri =
                Uri.parse("geo:$lat,$lng?q=${Uri.encode(spaceDetailResponse.name ?: "")}")
            val intent = Intent(Intent.ACTION_VIEW, mapIntentUri).apply {
                // This pins the intent to that single package instead of letting the system
                // choose.
                `package` = "com.google.android.apps.maps"
            }
            context.startActivity(intent)
        } ?: Helper.showToast("Oh,ho!For this space unable to show on map.")
    }
}
