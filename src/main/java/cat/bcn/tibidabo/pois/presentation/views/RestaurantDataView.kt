/*
 * Fills a POI detail screen for restaurants by giving DataView the header and content layouts and
 * binding a Poi into each. The header wires back, share, navigation and map buttons to
 * onDataElementClickListener, with a fixed string key for each action. The content shows the
 * title, a description with clickable links, the timetable, wifi, price and a row of food category
 * icons. Each row gets a visibility predicate through changeViewVisibility, based on whether its
 * data exists.
 */
package cat.bcn.tibidabo.pois.presentation.views

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.base.presentation.getDrawable
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.pois.domain.model.Coordinates
import cat.bcn.tibidabo.pois.domain.model.Poi
import me.saket.bettermovementmethod.BetterLinkMovementMethod

open class RestaurantDataView(private val container: ViewGroup?) : DataView<Poi>(container) {

    override fun getDataHeaderResource() = R.layout.element_poi_data_header

    override fun getDataContentResource() = R.layout.element_restaurant_data_content

    override fun bindDataHeaderView(dataHeader: View?, poi: Poi) {

        // Each action passes the tapped ImageView and its own key, such as "share"; the key is
        // what tells the actions apart in the single callback.
        dataHeader?.findViewById<ImageView>(R.id.back)?.let {
            it.setOnClickListener { _ -> onDataElementClickListener?.onElementClick(it, "back") }
        }

        dataHeader?.findViewById<ImageView>(R.id.action1)?.let {
            it.setImageResource(R.drawable.ic_share_stroke)
            it.setOnClickListener { _ -> onDataElementClickListener?.onElementClick(it, "share") }
            it.visibility = View.VISIBLE
        }

        dataHeader?.findViewById<ImageView>(R.id.action2)?.let {
            it.setImageResource(R.drawable.ic_location)
            it.setOnClickListener { _ -> onDataElementClickListener?.onElementClick(it, "navigation") }
            it.visibility = View.VISIBLE
            it.contentDescription = it.context.getString(R.string.cd_how_to_get)
        }

        dataHeader?.findViewById<ImageView>(R.id.action3)?.let {
            it.setImageResource(R.drawable.ic_place_stroke)
            it.setOnClickListener { _ -> onDataElementClickListener?.onElementClick(it, "map") }
            it.visibility = View.VISIBLE
            it.contentDescription = it.context.getString(R.string.cd_show_on_map)

        }

        // The logo in the POI header layout is hidden here.
        dataHeader?.findViewById<ImageView>(R.id.logo)?.let {
            it.visibility = View.GONE
        }

        // The map action's predicate is true only when the POI has coordinates other than
        // Coordinates.EMPTY.
        changeViewVisibility(dataHeader?.findViewById<ImageView>(R.id.action3)) { poi.coordinates != Coordinates.EMPTY }
    }

    override fun bindDataContentView(dataContent: View?, item: Poi) {
        dataContent?.findViewById<TextView>(R.id.title)?.text = decodeFromHtml(item.data.title.toDefaultLanguage())

        dataContent?.findViewById<TextView>(R.id.description)?.let {
            it.text = decodeFromHtml(item.data.description.toDefaultLanguage())
            it.linksClickable = true
            it.setLinkTextColor(ContextCompat.getColor(it.context, R.color.blue))
            // Link taps go to onLinkClickListener. With no listener set, the callback returns
            // true, which reports the click as handled.
            BetterLinkMovementMethod.linkifyHtml(it).setOnLinkClickListener { textView, url ->
                onLinkClickListener?.onLinkClick(textView, url) ?: true
            }
        }

        dataContent?.findViewById<TextView>(R.id.timetable_value)?.text = decodeFromHtml(item.data.timetable.toDefaultLanguage())

        dataContent?.findViewById<TextView>(R.id.wifi_value)?.setText(item.getWifiTextResource())

        dataContent?.findViewById<TextView>(R.id.price_value)?.setText(item.getPriceTextResource())

        addIcons(dataContent?.findViewById<LinearLayout>(R.id.foodContainer), item)

        // The timetable rows need a non-empty default-language timetable, the wifi rows always get
        // true, the price rows need a price other than Poi.UNDEFINED, and the food rows need at
        // least one category.
        changeViewVisibility(dataContent?.findViewById<TextView>(R.id.timetable_title), dataContent?.findViewById<TextView>(R.id.timetable_value)) { item.data.timetable.toDefaultLanguage().isNotEmpty() }

        changeViewVisibility(dataContent?.findViewById<TextView>(R.id.wifi_title), dataContent?.findViewById<TextView>(R.id.wifi_value)) { true }

        changeViewVisibility(dataContent?.findViewById<TextView>(R.id.price_title), dataContent?.findViewById<TextView>(R.id.price_value)) { item.price != Poi.UNDEFINED }

        changeViewVisibility(dataContent?.findViewById<TextView>(R.id.food_title), dataContent?.findViewById<LinearLayout>(R.id.foodContainer)) { item.data.categories.isNotEmpty() }

    }

    private fun addIcons(container: ViewGroup?, poi: Poi) {

        // Cleared first, so binding the same view again does not add a second set of icons.
        container?.removeAllViews()

        val categories = Data.getCategoriesIcons(poi.data.categories)

        for ((key, value) in categories) {

            // A category with no icon is skipped and gets no entry at all.
            if (value == null) continue

            val view = createView(key, value)

            // setTextAppearance(int) exists only from API 23. It runs after createView, so any
            // text size in the style replaces the 7pt size set there.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setTextAppearance(R.style.TextAppearance_AppCompat_Small)
            }

            container?.addView(view)

        }

    }

    private fun createView(category: Int, icon: Int): TextView {

        // Text size is in points, and 7pt is 7/72 of an inch. Drawable padding falls back to 5 px
        // when there is no container context.
        return TextView(container?.context).also {

            // A category with no text resource keeps an empty label and shows only its icon.
            Data.getCategoryTextResource(category)?.let { resId -> it.setText(resId) }

            it.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7f)
            it.setCompoundDrawablesWithIntrinsicBounds(getDrawable(container?.context, icon), null, null, null)
            it.compoundDrawablePadding = container?.context?.resources?.getDimensionPixelSize(R.dimen.small_space) ?: 5
            it.gravity = Gravity.CENTER_VERTICAL
            it.setPadding(0, 0, 0, 5)
        }
    }

}
