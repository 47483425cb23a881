/*
 * Binds a Poi into the header and content of an attraction detail view, supplying the two layout
 * resources it inflates into. The header gets back, share, navigation and map buttons that report
 * clicks to onDataElementClickListener with string keys, and hides the logo. The content shows the
 * title and description in the default language, decoded from HTML, and shows or hides four
 * containers based on the Poi's heights list.
 */
package cat.bcn.tibidabo.pois.presentation.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.pois.domain.model.Coordinates
import cat.bcn.tibidabo.pois.domain.model.Poi

import me.saket.bettermovementmethod.BetterLinkMovementMethod

class AttractionDataView(container: ViewGroup?) : DataView<Poi>(container) {

    override fun getDataHeaderResource(): Int? {
        return R.layout.element_poi_data_header
    }

    override fun getDataContentResource(): Int? {
        return R.layout.element_attraction_data_content
    }

    override fun bindDataHeaderView(dataHeader: View?, poi: Poi) {
        dataHeader?.findViewById<ImageView>(R.id.back)?.apply {
            // Each button passes itself plus a fixed key, so one listener tells the buttons apart
            // by the key.
            setOnClickListener { onDataElementClickListener?.onElementClick(this, "back") }
        }
        dataHeader?.findViewById<ImageView>(R.id.action1)?.apply {
            setImageResource(R.drawable.ic_share_stroke)
            setOnClickListener { onDataElementClickListener?.onElementClick(this, "share") }
            visibility = View.VISIBLE
        }
        dataHeader?.findViewById<ImageView>(R.id.action2)?.apply {
            setImageResource(R.drawable.ic_location)
            setOnClickListener { onDataElementClickListener?.onElementClick(this, "navigation") }
            visibility = View.VISIBLE
            contentDescription = this.context.getString(R.string.cd_how_to_get)
        }
        dataHeader?.findViewById<ImageView>(R.id.action3)?.apply {
            setImageResource(R.drawable.ic_place_stroke)
            setOnClickListener { onDataElementClickListener?.onElementClick(this, "map") }
            visibility = View.VISIBLE
            contentDescription = this.context.getString(R.string.cd_show_on_map)
        }
        // Runs after the block above made action3 visible, and passes changeViewVisibility a check
        // that the coordinates are not Coordinates.EMPTY.
        arrayOf<View?>(dataHeader?.findViewById<ImageView>(R.id.action3)).changeViewVisibility {
            poi.coordinates != Coordinates.EMPTY
        }

        dataHeader?.findViewById<ImageView>(R.id.logo)?.apply {
            visibility = View.GONE
        }

    }

    override fun bindDataContentView(dataContent: View?, item: Poi) {
        dataContent?.findViewById<TextView>(R.id.title)?.apply {
            text = item.data.title.toDefaultLanguage().decodeFromHtml()
        }
        dataContent?.findViewById<TextView>(R.id.description)?.apply {
            text = item.data.description.toDefaultLanguage().decodeFromHtml()
            linksClickable = true
            setLinkTextColor(ContextCompat.getColor(context, R.color.blue))
            // With no onLinkClickListener set, true is returned, which tells
            // BetterLinkMovementMethod the click was handled.
            BetterLinkMovementMethod.linkifyHtml(this)
                .setOnLinkClickListener { textView, url ->
                    onLinkClickListener?.onLinkClick(textView, url)
                        ?: true
                }
        }

        // Each container is shown only if its number appears in heights; for example, heights [26,
        // 29] keeps ti_container and bo_container and hides the other two.
        item.heights.apply {
            hideViewIfNotContained(26,this,dataContent?.findViewById<LinearLayout>(R.id.ti_container))
            hideViewIfNotContained(27,this,dataContent?.findViewById<LinearLayout>(R.id.bi_container))
            hideViewIfNotContained(28,this,dataContent?.findViewById<LinearLayout>(R.id.da_container))
            hideViewIfNotContained(29,this,dataContent?.findViewById<LinearLayout>(R.id.bo_container))
        }

    }

    private fun hideViewIfNotContained(height: Int, heights:List<Int>, v:View?){
        val visibility =if (heights.contains(height))
            View.VISIBLE
        else
            View.GONE
        // A container missing from the layout is skipped, not an error.
        v?.visibility = visibility
    }
}
