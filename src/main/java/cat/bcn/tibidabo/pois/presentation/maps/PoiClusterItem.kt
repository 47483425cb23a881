/*
 * Wraps a Poi as a map clustering item, taking position, title and snippet from its coordinates
 * and default-language texts, and carrying mutable state and marker fields.
 */
package cat.bcn.tibidabo.pois.presentation.maps

import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem

class PoiClusterItem(val poi: Poi) : ClusterItem {

    var poiState: PoiState = PoiState.EMPTY

    /**
     * Assigned by PoiClusterRenderer once the marker is drawn, and null before that.
     */
    var marker: Marker? = null

    override fun getPosition(): LatLng = LatLng(poi.coordinates.latitude, poi.coordinates.longitude)

    override fun getTitle(): String = poi.data.title.toDefaultLanguage()

    override fun getSnippet(): String = poi.data.description.toDefaultLanguage()

    companion object {

        val EMPTY = PoiClusterItem(Poi.EMPTY)
    }
}
