package cat.bcn.tibidabo.pois.presentation.views

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

fun LatLng.isUserWithinThePark(): Boolean {

    // Corners of the park area
    val polygon = listOf(
        LatLng(41.425924, 2.118112),  // a
        LatLng(41.426040, 2.121530),  // b
        LatLng(41.419427, 2.122648),  // c
        LatLng(41.420377, 2.117155)   // d
    )

    // Passing false treats the edges between corners as straight lines, not geodesic arcs.
    return PolyUtil.containsLocation(this, polygon, false)
}
