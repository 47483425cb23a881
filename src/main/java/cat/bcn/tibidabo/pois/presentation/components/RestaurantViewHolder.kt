/*
 * Adds the HTML-decoded description and a price label to the shared point-of-interest row, after
 * the base bind has filled the common fields.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.view.View
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.pois.domain.model.Poi

class RestaurantViewHolder(itemView: View) : PoiViewHolder(itemView) {

    private val description: TextView = itemView.findViewById(R.id.description)
    private val additionalInfo: TextView = itemView.findViewById(R.id.additional_info)

    override fun bind(value: Poi, position: Int) {
        super.bind(value, position)
        description.text = value.data.description.toDefaultLanguage().decodeFromHtml()
        additionalInfo.setText(value.getPriceTextResource())
        // The price label's visibility follows whether the price differs from Poi.UNDEFINED.
        changeViewVisibility(additionalInfo) { value.price != Poi.UNDEFINED }
    }

}
