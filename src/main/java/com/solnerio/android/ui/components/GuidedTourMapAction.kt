package com.solnerio.android.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO

// Opens the first space of the tour in Google Maps; shows a toast when there is no space to show.
internal class GuidedTourMapAction constructor(
    private val data: GuideTourDTO,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val spaceDetail = data.details
        if (!spaceDetail.isNullOrEmpty()) {
            val details = spaceDetail.firstOrNull()
            val lat = details?.space?.location?.lat
            val lng = details?.space?.location?.lng
            if (details != null && lat != null && lng != null) {
                // Encoded so a name with spaces, '&' or '?' stays inside the q parameter.
                val name = Uri.encode(details.space?.name ?: "")
                val intentUri = Uri.parse("geo:$lat,$lng?q=$name")
                val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
                // Pinned to the Maps app rather than offering a chooser.
                mapIntent.setPackage("com.google.android.apps.maps")
                // Returning here skips the toast, which shows only when there is no space with coordinates.
                return context.startActivity(mapIntent)
            }
        }
        Helper.showToast("Oh,ho!For this space unable to show on map.")
    }
}
