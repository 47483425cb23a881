/*
 * Draws the map's point-of-interest markers and group markers by inflating a layout, filling it
 * in, turning it into a bitmap and caching the resulting descriptor under a string key. Single
 * items use a key built from type, level, favourite flag and state. Groups use their size as the
 * key. The shared cache means markers that look the same are drawn only once. After rendering,
 * each item keeps its Marker so that updateClusterItems can later swap its icon in place.
 */
package cat.bcn.tibidabo.pois.presentation.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.presentation.changeViewVisibility

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class PoiClusterRenderer(
    private val context: Context,
    private val map: GoogleMap,
    private val manager: ClusterManager<PoiClusterItem>
) : DefaultClusterRenderer<PoiClusterItem>(context, map, manager) {

    /**
     * Groups of three or more items are drawn as one group marker, while a pair stays as two
     * separate markers.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<PoiClusterItem>): Boolean = cluster.size > 2

    override fun onBeforeClusterItemRendered(item: PoiClusterItem, markerOptions: MarkerOptions) {
        try {
            val poi = item.poi
            val iconId = R.layout.element_map_icon
            // Any change in type, level, favourite or state gives a new key and so a freshly drawn
            // icon, while identical appearances reuse one cached descriptor.
            val bitmapDescriptor = getBitmapDescriptor(poi.type.name + "_" + poi.data.level + "_" + poi.favourite + "_" + item.poiState, iconId, item)
            markerOptions.snippet(poi.data.title.toDefaultLanguage()).icon(bitmapDescriptor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<PoiClusterItem>, markerOptions: MarkerOptions) {
        try {
            // The first item only checks that the cluster is not empty, because next() on an empty
            // iterator throws and the catch below absorbs it.
            val item = cluster.items?.iterator()?.next()
            val poi = item?.poi
            poi?.let {
                val iconId = R.layout.element_map_group_icon
                // With no item passed, getBitmapDescriptor reads this size string back as an Int
                // to fill the count label. For example, a group of 7 uses key "7" and shows "7".
                val bitmapDescriptor = getBitmapDescriptor(cluster.size.toString(), iconId)
                markerOptions.snippet(cluster.size.toString())
                    .icon(bitmapDescriptor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClusterItemRendered(clusterItem: PoiClusterItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        // Keeping the marker lets updateClusterItems change the icon later without a full
        // re-render.
        clusterItem.marker = marker
    }

    /**
     * Each item is handled on its own, so one failure does not stop the rest. Items with no marker
     * yet get a descriptor built but nothing is set.
     */
    fun updateClusterItems(items: Collection<PoiClusterItem>) {
        items.forEach { item ->
            try {
                val poi = item.poi
                val bitmapDescriptor = getBitmapDescriptor(poi.type.name + "_" + poi.data.level + "_" + poi.favourite + "_" + item.poiState, R.layout.element_map_icon, item)
                item.marker?.setIcon(bitmapDescriptor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * If the key is already cached, the stored descriptor is returned without inflating anything.
     * Otherwise the layout is filled as a single item when item is given, or as a group from the
     * key, then drawn and stored.
     */
    private fun getBitmapDescriptor(reference: String, iconId: Int, item: PoiClusterItem? = null): BitmapDescriptor? {
        var descriptor = MapIconMemoryCache.getBitmapFromMemCache(reference)
        if (descriptor == null) {
            // Marker.
            val marker = LayoutInflater.from(context).inflate(iconId, null)
            // Poi.
            item?.let { setViewAttributes(marker, it) }
            // Group.
            if (item == null) setViewAttributes(marker, reference.toInt())

            val bitmap = createIcon(marker)
            descriptor = if (bitmap == null) null else BitmapDescriptorFactory.fromBitmap(bitmap)
            MapIconMemoryCache.addBitmapToMemoryCache(reference, descriptor)
        }
        return descriptor
    }

    private fun setViewAttributes(view: View, size: Int) {
        // Size.
        val groupSize: TextView? = view.findViewById(R.id.poi_group_size)
        groupSize?.text = size.toString()
    }

    private fun setViewAttributes(view: View, item: PoiClusterItem) {
        // Icon.
        val icon: ImageView? = view.findViewById(R.id.poi_icon)
        // Maintenance state takes priority over the item's own map icon.
        val iconRes =
            if (item.poiState.maintenance) R.drawable.pin_atraccion_mantenimiento
            else item.poi.getMapIcon()
        icon?.setImageDrawable(ContextCompat.getDrawable(context, iconRes))

        // Level color.
        val levelColor = ContextCompat.getColor(context, Data.getMapLevelColor(item.poi.data.level))

        // Favourite.
        val favourite: ImageView? = view.findViewById(R.id.favourite)
        val favouriteIconResource =
            if (item.poiState.maintenance) R.drawable.pin_lock_mantenimiento
            else R.drawable.ic_favourites_full_white
        // A layout without this view throws, and the exception reaches the caller's catch.
        favourite!!.setImageResource(favouriteIconResource)
        favourite?.background?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(levelColor, BlendModeCompat.SRC_ATOP)

        // Time to wait.
        val time: TextView? = view.findViewById(R.id.time_to_wait)
        // A timeToWait of "5" shows as "5 m", drawn in the level colour.
        time?.text = "${item.poiState.timeToWait} m"
        time?.setTextColor(levelColor)

        // Components visibility.
        changeViewVisibility(
            favourite) { item.poiState.maintenance || item.poi.favourite }
        // The wait time and its background depend on the item not being under maintenance and
        // having a non-empty wait.
        changeViewVisibility(time, view.findViewById(R.id.background)) {
            !item.poiState.maintenance && item.poiState.timeToWait.isNotEmpty()
        }
        // Guide line.
        if (time!!.visibility != View.VISIBLE) {
            val guideline: Guideline? = view.findViewById(R.id.middle_guide)
            guideline?.setGuidelinePercent(0.13F)
        }
    }

    private fun createIcon(view: View): Bitmap {
        // Measure and lay out.
        view.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // UNSPECIFIED specs let the view take its natural size. The following layout call gives it
        // bounds, so draw() has something to paint.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The bitmap matches the measured size exactly, and a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        // Draw.
        val canvas = Canvas(bitmap)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)
        return bitmap
    }
}
