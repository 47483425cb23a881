package cat.bcn.tibidabo.pois.presentation.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.pois.domain.model.Coordinates
import cat.bcn.tibidabo.pois.domain.model.Poi
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * Detail data of a service, and of any POI with no data view of its own: the header actions, the
 * title and the description.
 */
class ServiceDataView(container: ViewGroup?) : DataView<Poi>(container) {

    override fun getDataHeaderResource() = R.layout.element_poi_data_header

    override fun getDataContentResource() = R.layout.element_service_data_content

    override fun bindDataHeaderView(dataHeader: View?, poi: Poi) {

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

        dataHeader?.findViewById<ImageView>(R.id.logo)?.let {
            it.visibility = View.GONE
        }

        // The map action is shown only for a POI with coordinates.
        changeViewVisibility(dataHeader?.findViewById<ImageView>(R.id.action3)) { poi.coordinates != Coordinates.EMPTY }
    }

    override fun bindDataContentView(dataContent: View?, item: Poi) {
        dataContent?.findViewById<TextView>(R.id.title)?.text = decodeFromHtml(item.data.title.toDefaultLanguage())

        dataContent?.findViewById<TextView>(R.id.description)?.let {
            it.text = decodeFromHtml(item.data.description.toDefaultLanguage())
            it.linksClickable = true
            it.setLinkTextColor(ContextCompat.getColor(it.context, R.color.blue))
            BetterLinkMovementMethod.linkifyHtml(it).setOnLinkClickListener { textView, url ->
                onLinkClickListener?.onLinkClick(textView, url) ?: true
            }
        }
    }
}
