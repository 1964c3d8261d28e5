/*
 * Draws Google Maps content in Compose and turns Android views and drawables into marker bitmaps.
 * createPriceMarkerIcon inflates a price-pin layout, then measures and draws it offscreen into a
 * bitmap. MapSection calls it once per location and price pair and caches the icons until the
 * inputs or the selection change. LocationSection shows one fixed location under a heading, with a
 * single MapLocationMarker whose icon comes from bitmapDescriptorFromVector. Both maps load the
 * same raw style resource and hide the zoom controls.
 */
package com.solnerio.android.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.Location

/**
 * Requires the marker_price layout to contain tvPrice and ivPin; if either is missing, the !!
 * calls throw a NullPointerException.
 */
fun createPriceMarkerIcon(
    context: Context,
    price: String,
    isSelectedMarker: Boolean
): BitmapDescriptor {
    val inflater = LayoutInflater.from(context)
    val markerView =
        inflater.inflate(R.layout.marker_price, null)

    val tvPrice = markerView.findViewById<TextView>(R.id.tvPrice)!!
    val ivPin = markerView.findViewById<ImageView>(R.id.ivPin)!!

    tvPrice.text = price

    ivPin.setImageResource(
        if (isSelectedMarker) R.drawable.ic_location_40_red
        else R.drawable.ic_location_40
    )

    // A detached view has no parent to size it, so it is measured with UNSPECIFIED on both axes to
    // get its wrap-content size. Without measure and layout, the measured width and height stay 0,
    // and createBitmap throws on a zero dimension.
    markerView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

    val bitmap = Bitmap.createBitmap(
        markerView.measuredWidth,
        markerView.measuredHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    // Draws the whole view tree onto the canvas backed by the bitmap. ARGB_8888 keeps the areas
    // around the pin transparent.
    markerView.draw(canvas)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
    // The resource must resolve to a drawable, or !! throws. Bounds must be set because a drawable
    // draws only inside its bounds, which start empty. A drawable that reports no intrinsic size
    // (-1) would make createBitmap throw.
    val drawable = ContextCompat.getDrawable(context, vectorResId)!!
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

@Composable
fun MapSection(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    selectedIndex: Int,
    locations: List<LatLng>,
    prices: List<String>
) {
    val context = LocalContext.current

    // Keyed on all three inputs, so changing only selectedIndex rebuilds every icon. zip stops at
    // the shorter list, so 3 locations with 2 prices give 2 markers. An index outside the list,
    // such as -1, leaves every pin in the default colour.
    val markers = remember(locations, prices, selectedIndex) {
        locations.zip(prices).mapIndexed { index, (latLng, price) ->
            val isSelected = index == selectedIndex
            val icon = createPriceMarkerIcon(context, price, isSelected)
            latLng to icon
        }
    }

    GoogleMap(
        modifier = modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = MapProperties(
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.style_json
            )
        ),
        uiSettings = MapUiSettings(zoomControlsEnabled = false)
    ) {
        markers.forEach { (latLng, icon) ->
            Marker(
                state = MarkerState(position = latLng),
                icon = icon,
            )
        }
    }
}

@Composable
fun LocationSection(modifier: Modifier, location: Location, spaceName: String?) {
    val context = LocalContext.current

    // location.lat and location.lng must be non-null, or !! throws. The initializer runs only when
    // the camera state is first created, so a later location change keeps the old camera centre at
    // zoom 12.
    val locationLatLng = LatLng(location.lat!!, location.lng!!)
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(locationLatLng, 12f)
    }
    // Remembered so the settings and the style resource are built once rather than on every
    // recomposition. The map uses the TERRAIN type with the raw style applied on top.
    val uiSettings = remember { mutableStateOf(MapUiSettings(zoomControlsEnabled = false)) }
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.TERRAIN,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json)
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.location),
            modifier = Modifier.padding(
                start = MaterialTheme.space.space16,
                top = MaterialTheme.space.space12
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The caller's modifier applies to this Box, not to the Column or the map. The map itself
        // has the fixed height space190 and clipped corners.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            GoogleMap(
                modifier = Modifier
                    .height(MaterialTheme.space.space190)
                    .clip(MaterialTheme.shapes.small),
                cameraPositionState = cameraPositionState,
                properties = mapProperties.value,
                uiSettings = uiSettings.value
            ) {
                // A null spaceName falls back to the not_available string. The name is passed in
                // the priceToShow slot.
                val priceToShow = spaceName ?: stringResource(R.string.not_available)
                MapLocationMarker(
                    locationLatLng,
                    priceToShow,
                    R.drawable.ic_location_32
                )
            }
        }
    }

}

@Composable
fun MapLocationMarker(position: LatLng, priceToShow: String, iconRes: Int) {
    val context = LocalContext.current
    // The trailing content is the info window that maps-compose shows when the marker is tapped.
    // The icon bitmap is rebuilt on each recomposition because it is not remembered.
    MarkerInfoWindow(
        state = MarkerState(position = position),
        icon = bitmapDescriptorFromVector(context, iconRes)
    ) {
        Row(
            modifier = Modifier
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.rectangle_map_marker_icon),
                contentDescription = "rectangle_map_marker_icon",
                modifier = Modifier
                    .size(MaterialTheme.space.space24)
                    .padding(start = MaterialTheme.space.space5, end = MaterialTheme.space.space5)
            )
            // Black text on a white background keeps the label readable regardless of the app
            // theme's colours.
            Text(
                text = priceToShow,
                color = Color.Black,
                modifier = Modifier
                    .padding(end = MaterialTheme.space.space5)
                    .background(Color.White)
                    .clip(MaterialTheme.shapes.medium),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
