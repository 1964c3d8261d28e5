/*
 * Opens the membership's space in a map app through a geo URI, or shows a toast when the space has
 * no location.
 */
package com.solnerio.android.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

class OpenSpaceOnMapAction(
    private val membership: PurchasedMembershipsResponse, private val context: Context
) : () -> Unit {
    override fun invoke() {
        val spaceLocation = membership.details?.spaceDetails?.location
        if (spaceLocation != null) {
            val latitude = spaceLocation.lat
            val longitude = spaceLocation.lng
            val spaceName = membership.details?.spaceDetails?.name ?: ""

            // Encode the space name for use in the URI
            val encodedSpaceName = Uri.encode(spaceName)

            // For lat 12.5, lng 77.6 and the name "My Space", the URI is
            // geo:12.5,77.6?q=My%20Space, and the encoded q labels the pin.
            val uri = Uri.parse("geo:$latitude,$longitude?q=$encodedSpaceName")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Setting the package limits resolution to that one maps app instead of offering a
                // chooser.
                setPackage("com.google.android.apps.maps")
            }
            context.startActivity(intent)
        } else {
            Helper.showToast("Oh! Unable to show this space on map.")
        }
    }
}
