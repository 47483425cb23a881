/*
 * Binds one accessibility Category into a list row, showing its HTML-decoded default-language
 * title and its icon, and reports taps on the row to the list's click listener.
 */
package cat.bcn.tibidabo.accessibility.presentation.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.presentation.decodeFromHtml

import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

class AccessibilityCategoryViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<Category>(itemView) {

    override fun bind(value: Category, position: Int) {
        itemView.findViewById<TextView>(R.id.title)?.text = decodeFromHtml(value.categoryTitle.toDefaultLanguage())
        itemView.findViewById<ImageView>(R.id.image)?.setImageResource(value.getIconResource())
        // The same decoded title is reused as the image's content description, so screen readers
        // announce the category name instead of an unlabelled image.
        itemView.findViewById<ImageView>(R.id.image)?.contentDescription = decodeFromHtml(value.categoryTitle.toDefaultLanguage())
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: Category, position: Int) {
        // The whole row is clickable; with a null listener a tap does nothing.
        itemView.setOnClickListener {
            onItemClickListener?.onItemClick(itemView, item)
        }
    }
}
