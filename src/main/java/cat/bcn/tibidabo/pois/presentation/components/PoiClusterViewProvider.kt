/*
 * Builds the map marker view for a PoiClusterItem, reusing convertView when one is given and
 * otherwise inflating element_poi_map. Binding sets the title from the poi's default-language HTML
 * text. setViewAttributes picks the pin and badge icons by maintenance state, tints the badge and
 * wait text with the level colour, and toggles which views are visible. It then moves a guideline
 * depending on whether the wait time shows, keeping the layout's original guideline percentage in
 * a view tag so reused views can restore it.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.content.Context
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
import androidx.core.view.isVisible

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.pois.presentation.maps.PoiClusterItem

import com.melbebex.morpho.ViewProvider

class PoiClusterViewProvider(private val context: Context) : ViewProvider<PoiClusterItem>() {

    override fun getViewForItem(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
        item: PoiClusterItem
    ): View {

        // bindView always returns its view, so the inflate branch below runs only when convertView
        // is null.
        val view = convertView?.let {
            bindView(it, item)
        }

        return view ?: bindView(
            LayoutInflater.from(context).inflate(R.layout.element_poi_map, null),
            item
        )
    }

    private fun bindView(it: View, item: PoiClusterItem): View {
        setViewAttributes(it, item)
        it.findViewById<TextView>(R.id.title).text =
            decodeFromHtml(item.poi.data.title.toDefaultLanguage())
        return it
    }

    private fun setViewAttributes(view: View, item: PoiClusterItem) {

        // Maintenance overrides the poi's own map icon.
        val icon = if (item.poiState.maintenance) {
            R.drawable.pin_atraccion_mantenimiento
        } else {
            item.poi.getMapIcon()
        }

        view.findViewById<ImageView>(R.id.poi_icon)?.setImageDrawable(
            ContextCompat.getDrawable(context, icon)
        )

        val color = ContextCompat.getColor(context, Data.getMapLevelColor(item.poi.data.level))
        val favourite = view.findViewById<ImageView>(R.id.favourite)

        favourite.setImageResource(
            if (item.poiState.maintenance) {
                R.drawable.pin_lock_mantenimiento
            } else {
                R.drawable.ic_favourites_full_white
            }
        )
        // SRC_ATOP tints only the background's drawn pixels with the level colour.
        favourite?.background?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        )

        val timeToWait = view.findViewById<TextView>(R.id.time_to_wait)
        // The wait time is a string, so "15" shows as "15 m".
        timeToWait?.text = "${item.poiState.timeToWait} m"
        timeToWait?.setTextColor(color)

        // The badge shows the lock during maintenance, or the heart when the poi is a favourite.
        changeViewVisibility(favourite) {
            item.poiState.maintenance || item.poi.favourite
        }

        val time = arrayOf(timeToWait, view.findViewById<View>(R.id.background))
        changeViewVisibility(
            *time
        ) {
            // The wait text and its background hide during maintenance or when the wait string is
            // empty.
            !item.poiState.maintenance && item.poiState.timeToWait.length > 0
        }

        // With the wait time hidden, the middle guideline moves to 13% of the layout. Otherwise its
        // position from the layout is restored.
        val guide = view.findViewById<Guideline?>(R.id.middle_guide)
        // The original percentage is stored only on the first bind, before any change, so a reused
        // view restores the layout value and not 0.13.
        if (guide != null && guide.getTag(R.id.middle_guide) == null) {
            guide.setTag(R.id.middle_guide, (guide.layoutParams as ConstraintLayout.LayoutParams).guidePercent)
        }
        // This reads visibility after changeViewVisibility above has run, so the order of these
        // blocks matters.
        if (!timeToWait.isVisible) {
            guide?.apply {
                setGuidelinePercent(0.13f)
            }
        } else {
            // For example, if the layout had 0.3, a hidden wait moves the guideline to 0.13, and a
            // later bind with the wait visible restores 0.3.
            guide?.setGuidelinePercent(guide.getTag(R.id.middle_guide) as Float)
        }
    }

}
