/*
 * Binds an attraction row by filling a level description, a height label and a height icon after
 * the base binding. Height text and icon both come from the smallest value in the poi's heights
 * list, looked up through Poi. A failing lookup is caught and printed, and falls back to the empty
 * string resource or no drawable. That way one bad record still leaves the row bound.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.pois.domain.model.Poi

/**
 * ViewHolder containing attraction elements: A description and an information label.
 */
class AttractionViewHolder(itemView: View) : PoiViewHolder(itemView) {

    private val description = itemView.findViewById<TextView>(R.id.description)
    private val additionalInfo = itemView.findViewById<TextView>(R.id.additional_info)
    private val additionalInfoIcon = itemView.findViewById<ImageView>(R.id.additional_info_icon)

    override fun bind(value: Poi, position: Int) {
        // The parent binding runs first, and the lines below only touch the three views this
        // holder looked up itself.
        super.bind(value, position)

        description.text = itemView.resources.getString(Data.getLevelTextResource(value.data.level))
        additionalInfo.text = itemView.resources.getString(
            R.string.height, itemView.resources
                .getString(getHeightText(value.heights))
        )
        additionalInfoIcon.setImageDrawable(getHeightIcon(value.heights))
        // The icon's content description is built the same way as the label, so screen readers
        // announce the same height text.
        additionalInfoIcon.contentDescription = itemView.resources.getString(
            R.string.height,
            itemView.resources.getString(getHeightText(value.heights))
        )
        additionalInfoIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    private fun getHeightText(heights: List<Int>): Int {

        return try {
            // An empty heights list passes null to the lookup; for example, heights [140, 120]
            // pass 120.
            Poi.getHeightTextResource(heights.minOrNull())
        } catch (e: Exception) {
            e.printStackTrace()
            R.string.empty
        }
    }

    private fun getHeightIcon(heights: List<Int>): Drawable? {

        return try {
            // A null resource id skips getDrawable, so the icon is cleared to no drawable.
            Poi.getHeightIconResource(heights.minOrNull())?.let {
                ContextCompat.getDrawable(itemView.context, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
