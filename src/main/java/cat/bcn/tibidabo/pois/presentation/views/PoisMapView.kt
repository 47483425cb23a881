/*
 * Drives the park map: it restricts the camera, shows bundled tiles for each level, groups POI
 * markers with a ClusterManager and tracks the user's location. On ON_CREATE it finds the
 * SupportMapFragment, requests the map asynchronously and subscribes to the LocationProvider.
 * onMapReady then creates the cluster manager, styles the map, wires the listeners and places the
 * camera. Callers pass POIs to showPois and waiting-time states to updatePoiStates. Both land in
 * clusterItems, keyed by POI id, which the renderer draws. Events leave through
 * OnMapChangedListener and OnPoiSelectedListener.
 */
package cat.bcn.tibidabo.pois.presentation.views

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.AssetManager
import android.location.Location
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cat.bcn.tibidabo.BuildConfig
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.services.LocationProvider
import cat.bcn.tibidabo.base.presentation.views.InfoMessageView
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState
import cat.bcn.tibidabo.pois.presentation.components.PoiClusterViewProvider
import cat.bcn.tibidabo.pois.presentation.maps.PoiClusterItem
import cat.bcn.tibidabo.pois.presentation.maps.PoiClusterRenderer

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.PolyUtil
import com.google.maps.android.clustering.ClusterManager
import com.melbebex.morpho.ItemsArrayAdapter

import java.io.IOException
import java.io.InputStream

/**
 * Tests the point against the four corners with geodesic false, so the polygon's edges are
 * straight lines on the Mercator projection, not great-circle arcs.
 */
fun LatLng.isUserWithinThePark(): Boolean {

    // Corners of the park area
    val polygon = listOf(
        LatLng(41.425924, 2.118112),  // a
        LatLng(41.426040, 2.121530),  // b
        LatLng(41.419427, 2.122648),  // c
        LatLng(41.420377, 2.117155)   // d
    )

    return PolyUtil.containsLocation(this, polygon, false)
}

@JvmName("isPositionWithinThePark") fun isUserWithinThePark(position: LatLng): Boolean = position.isUserWithinThePark()

class PoisMapView(private val activity: Activity,
                  private val fragment: Fragment,
                  private val view: View?)
    : LocationProvider.OnLocationChanged, LifecycleObserver, OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMyLocationButtonClickListener,
        ClusterManager.OnClusterClickListener<PoiClusterItem>, ClusterManager.OnClusterItemClickListener<PoiClusterItem> {

    companion object {
        /**
         * Applied as zoom preferences. MAX_ZOOM also decides when a cluster click lists its items
         * instead of zooming in.
         */
        private const val MIN_ZOOM = 16.5f
        private const val MAX_ZOOM = 19.5f
    }

    private val myLocation by lazy { view?.findViewById<ImageButton>(R.id.my_location) }
    private val compass by lazy { view?.findViewById<ImageButton>(R.id.compass) }

    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    // Keeps the camera target inside this box; the south-west corner comes first, as LatLngBounds
    // requires.
    private val mapBounds: LatLngBounds = LatLngBounds(LatLng(41.418509, 2.115306), LatLng(41.426940, 2.124254))
    private val locationProvider = LocationProvider(activity)

    private var clusterManager: ClusterManager<PoiClusterItem>? = null
    private var clusterRenderer: PoiClusterRenderer? = null
    // The POIs now shown, keyed by POI id; showPois rebuilds it.
    private val clusterItems: MutableMap<String, PoiClusterItem> = mutableMapOf()
    private var tileOverlay: TileOverlay? = null

    var onPoiSelectedListener: OnPoiSelectedListener? = null
    var onMapChangedListener: OnMapChangedListener? = null

    private var userPosition: LatLng? = null
    // The last states received, kept so showPois can apply them to items it creates later.
    private var poiStates: Map<String, PoiState> = mapOf()
    // Volatile because the tile provider reads it from the threads the map uses to fetch tiles,
    // while setCurrentLevel writes it.
    @Volatile private var currentLevel: Int = 1

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initializeMapView() {
        // as? gives null instead of throwing when the container holds no SupportMapFragment, and
        // then no map is requested.
        mapFragment = fragment.childFragmentManager.findFragmentById(R.id.map_container) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        locationProvider.addOnLocationChangedListener(this)
    }

    // Empties the clusters, clears and drops the map, the cluster objects, the listeners and the
    // fragment reference, and releases the LocationProvider. After this the view can no longer
    // show anything.
    fun release() {
        clearMap()
        map?.clear()
        map = null
        clusterRenderer = null
        clusterManager = null
        locationProvider.release()
        onPoiSelectedListener = null
        onMapChangedListener = null
        mapFragment = null
    }

    private fun clearMap() {
        clusterManager?.let {
            it.clearItems()
            it.markerCollection?.clear()
            it.clusterMarkerCollection?.clear()
            it.algorithm?.clearItems()
            it.renderer?.onRemove()
        }

        clusterItems.clear()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        googleMap.let {
            // The manager is created only on the first onMapReady, so it stays bound to the first
            // GoogleMap it receives.
            if (clusterManager == null) {
                clusterManager = ClusterManager<PoiClusterItem>(activity, map).apply {
                    clusterRenderer = PoiClusterRenderer(activity, googleMap, this).also { setRenderer(it) }
                    setOnClusterClickListener(this@PoisMapView)
                    setOnClusterItemClickListener(this@PoisMapView)
                }
            }

            // setupMapListeners must run after the manager exists, because it hands clusterManager
            // to the map as the marker click listener.
            setupMapAttributes(googleMap)
            setupMapListeners(it)
            // moveCamera jumps without animation. Zoom 16.8 lies inside the 16.5–19.5 limits set
            // just before, and bearing 25 turns the map 25 degrees.
            map?.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(LatLng(BuildConfig.MAP_START_POSITION_LATITUDE, BuildConfig.MAP_START_POSITION_LONGITUDE))
                    .zoom(16.8f)
                    .bearing(25f)
                    .build()))

            onMapChangedListener?.onMapReady()
        }
    }

    private fun setupMapAttributes(googleMap: GoogleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.mapstyle))
        googleMap.setMinZoomPreference(MIN_ZOOM)
        googleMap.setMaxZoomPreference(MAX_ZOOM)
        googleMap.setLatLngBoundsForCameraTarget(mapBounds)

        // The built-in toolbar, zoom, indoor, compass and location buttons are switched off; the
        // compass and my-location ImageButtons in view stand in for them.
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.isBuildingsEnabled = false

        // The reference is kept so setCurrentLevel can clear the overlay's tile cache.
        tileOverlay = googleMap.addTileOverlay(TileOverlayOptions().tileProvider(CustomMapTileProvider(activity.assets)))
    }

    private fun setupMapListeners(googleMap: GoogleMap) {
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraChangeListener(this)
        // Marker clicks go to the cluster manager, which dispatches them to onClusterClick or
        // onClusterItemClick.
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnMyLocationButtonClickListener(this)

        // The location dot is enabled only when fine location permission is already granted; the
        // permission is not requested here.
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            == PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
        }
    }

    override fun onCameraIdle() {
        // Forwarding this lets the cluster manager re-cluster for the new zoom once the camera
        // stops.
        clusterManager?.onCameraIdle()
    }

    override fun onMapClick(latLng: LatLng) {
        onMapChangedListener?.onMapClick(latLng.latitude, latLng.longitude)
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        onMapChangedListener?.onMapZoomChanged(cameraPosition.target.latitude,
                cameraPosition.target.longitude, cameraPosition.zoom.toDouble())

        // Turns the compass icon against the map: a bearing of 25 degrees sets a rotation of -25.
        compass?.rotation = -cameraPosition.bearing
    }

    override fun onClusterItemClick(item: PoiClusterItem?): Boolean {
        item?.let {
            onPoiSelectedListener?.onSelected(it)
            moveCameraToPosition(it.position)
        }

        // Returning true consumes the click, so the map skips its default marker handling.
        return true
    }

    override fun onClusterClick(cluster: Cluster<PoiClusterItem>?): Boolean {
        cluster ?: return true

        // At MAX_ZOOM the cluster cannot be split any further by zooming, so its items are listed
        // in a dialog. Otherwise the camera animates to fit every item in the cluster.
        if (isMaxZoomReached()) {
            showClusterItems(cluster)
        } else {
            val boundsBuilder = LatLngBounds.Builder()
            for (item in cluster.items) {
                boundsBuilder.include(item.position)
            }
            val bounds = boundsBuilder.build()
            moveCameraToPosition(bounds)
        }

        return true
    }

    private fun showClusterItems(cluster: Cluster<PoiClusterItem>?) {
        cluster ?: return

        val itemsAdapter = ItemsArrayAdapter<PoiClusterItem>(PoiClusterViewProvider(activity))
        // Lists items by poiState.timeToWait, shortest first.
        itemsAdapter.showItems(cluster.items.sortedBy { it.poiState.timeToWait }.toList())

        AlertDialog.Builder(activity)
                .setAdapter(itemsAdapter) { dialog, position ->
                    onMapChangedListener?.onWindowInfoClick(itemsAdapter.getItem(position) as PoiClusterItem)
                    dialog.dismiss()
                }
                .setOnDismissListener(null)
                .show()
    }

    override fun onMyLocationButtonClick(): Boolean {
        userPosition?.let { moveCameraToPosition(it) }
        return true
    }

    private fun isMaxZoomReached(): Boolean {
        // With no map the zoom counts as MAX_ZOOM, so the check returns true.
        val zoom = map?.cameraPosition?.zoom ?: MAX_ZOOM
        return zoom >= MAX_ZOOM
    }

    fun moveCameraToPosition(latitude: Double, longitude: Double, zoom: Float) {
        val updatedPosition = LatLng(latitude, longitude)
        // This public variant jumps without animation; the private overloads below animate.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(updatedPosition, zoom))
    }

    private fun moveCameraToPosition(poiBounds: LatLngBounds) {
        // Padding is 15% of the map width on each side: a map 1080 px wide gives 162 px. Nothing
        // happens while the fragment has no view.
        val padding = ((mapFragment?.view?.measuredWidth ?: 0) * 0.15).toInt()

        mapFragment?.apply {
            view?.let {
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(poiBounds,
                        it.measuredWidth, it.measuredHeight, padding))
            }
        }
    }

    private fun moveCameraToPosition(position: LatLng) {
        map?.animateCamera(CameraUpdateFactory.newLatLng(position))
    }

    // A single POI is centered directly. Otherwise the bounds cover every shown item where neither
    // coordinate is 0.0, taken from clusterItems rather than the list. If no item qualifies,
    // build() throws IllegalStateException, which is caught and printed, and the camera stays put.
    private fun moveCameraToPosition(pois: List<Poi>) {
        if (pois.size == 1) {
            moveCameraToPosition(LatLng(pois.first().coordinates.latitude, pois.first().coordinates.longitude))
        }
        else {
            val bounds = LatLngBounds.Builder()
            clusterItems.values.filter { it.position.latitude != 0.0 && it.position.longitude != 0.0 }
                .forEach { bounds.include(it.position) }

            try { moveCameraToPosition(bounds.build()) } catch (e: Exception) { e.printStackTrace() }
        }
    }

    fun showPois(pois: List<Poi>) {
        // Items are keyed by POI id, so if two POIs share an id only the last one is kept.
        clusterItems.clear()

        for(poi in pois) {
            val clusterItem = PoiClusterItem(poi)
            // States received earlier are applied here; a POI with no state gets PoiState.EMPTY.
            clusterItem.poiState = poiStates[poi.id] ?: PoiState.EMPTY

            clusterItems[poi.id] = clusterItem
        }

        // The manager's items are replaced in full and re-clustered at once, without waiting for
        // the next camera idle.
        clusterManager?.apply {
            clearItems()
            addItems(clusterItems.values)
            cluster()
        }

        moveCameraToPosition(pois)
    }

    fun updatePoiStates(states: Map<String, PoiState>) {
        // States for ids that are not shown yet are stored, and a later showPois applies them.
        poiStates = states

        for((poiId, poiState) in states) {
            clusterItems[poiId]?.let { clusterItem -> clusterItem.poiState = poiState }
        }

        clusterRenderer?.updateClusterItems(clusterItems.values)
    }

    fun resetWaitingTimes() {
        // Only the items are reset. poiStates keeps the last states, so a later showPois applies
        // them again.
        clusterItems.forEach { it.value.poiState = PoiState.EMPTY }
        clusterRenderer?.updateClusterItems(clusterItems.values)
    }

    fun setCurrentLevel(level: Int) {
        currentLevel = level
        // Tile paths include currentLevel, so clearing the cache makes the map ask for tiles again
        // and read them from the new level's folder.
        tileOverlay?.clearTileCache()
    }

    fun startLocationService(onResult: (Response<Unit>) -> Unit = {}) = locationProvider.startLocationService(onResult)

    private fun createUserMarker(): Marker? = map?.addMarker(MarkerOptions().position(LatLng(0.0, 0.0))
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_plane)))

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopLocationService() = locationProvider.stopLocationService()

    override fun onLocationChanged(location: Location) {
        userPosition = LatLng(location.latitude, location.longitude)
        // userPosition was assigned just above, so the !! cannot fail here.
        onMapChangedListener?.onLocationActivated(userPosition!!)
    }

    fun showMyLocationButton() {
        myLocation?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // Pans only when the position lies inside the park polygon, and shows a fade
                // message otherwise. Nothing happens before the first location fix.
                userPosition?.apply {
                    if(isUserWithinThePark(this)) moveCameraToPosition(this)
                    else InfoMessageView(context).showFadeMessage(R.string.out_of_map_boundaries)
                }
            }
        }
    }

    fun hideMyLocationButton() {
        myLocation?.apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
    }

    fun showInfoWindow(poi: Poi) {
        // Notifies the listener only when the POI is among the shown items; the camera does not
        // move.
        clusterItems[poi.id]?.let{ onPoiSelectedListener?.onSelected(it) }
    }

    interface OnMapChangedListener {
        fun onLocationActivated(location: LatLng)
        fun onMapClick(latitude: Double, longitude: Double)
        fun onMapZoomChanged(latitude: Double, longitude: Double, zoom: Double)
        fun onWindowInfoClick(poi: PoiClusterItem)
        fun onMapReady()
    }

    interface OnPoiSelectedListener {
        fun onSelected(poi: PoiClusterItem)
    }

    // Serves the bundled map tiles from assets for the current level
    inner class CustomMapTileProvider(private val assets: AssetManager): TileProvider {

        private val TILE_WIDTH = 256
        private val TILE_HEIGHT = 256
        private val TILE_ZOOMS = TileZooms()

        override fun getTile(x: Int, y: Int, z: Int): Tile? {
            // Coordinates outside the zoom's bounds return NO_TILE, meaning no tile exists there.
            // A tile inside the bounds that cannot be read returns null instead.
            if (hasTile(x, y, z)) {
                val image = readTileImage(x, y, z)
                return if (image == null) null else Tile(TILE_WIDTH, TILE_HEIGHT, image)
            }

            return TileProvider.NO_TILE
        }

        private fun hasTile(x: Int, y: Int, z: Int): Boolean {
            // The bounds include all four edges; a zoom level with no entry has no tiles.
            val bounds = TILE_ZOOMS.get(z)

            return (bounds != null
                            && bounds.left <= x && x <= bounds.right
                            && bounds.top <= y && y <= bounds.bottom)
        }

        private fun readTileImage(x: Int, y: Int, zoom: Int): ByteArray? {
            var buffer: ByteArray? = null
            var inputStream: InputStream? = null

            try {
                inputStream = assets.open(getTileFilename(x, y, zoom))
                buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)

            } catch (e: IOException) {
                e.printStackTrace()
                buffer = null

            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                buffer = null

            } finally {
                inputStream?.close()
            }

            return buffer
        }

        /**
         * Reads the outer view's currentLevel: level 2, zoom 18, x 10, y 20 opens
         * map/2/18/10/20.png.
         */
        private fun getTileFilename(x: Int, y: Int, zoom: Int) = "map/$currentLevel/$zoom/$x/$y.png"
    }
}
