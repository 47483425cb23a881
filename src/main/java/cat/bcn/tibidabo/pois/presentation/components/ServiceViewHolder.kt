/*
 * Fills the shared point-of-interest row and adds the HTML-decoded description in the default
 * language.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.view.View
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.pois.domain.model.Poi

class ServiceViewHolder(itemView: View) : PoiViewHolder(itemView) {

    private val description: TextView = itemView.findViewById(R.id.description)
    private val additionalInfo: TextView = itemView.findViewById(R.id.additional_info)

    override fun bind(value: Poi, position: Int) {
        // The base bind runs first, so the title, thumbnail, icons and maintenance message are set
        // for this row too.
        super.bind(value, position)
        description.text = value.data.description.toDefaultLanguage().decodeFromHtml()
    }

}
