/*
 * Binds a plain string into a list row by formatting it into the reference text resource. A tap
 * hands that same string, not its position, to the click listener.
 */
package cat.bcn.tibidabo.tibiclub.presentation.components

import android.view.View
import android.widget.TextView
import cat.bcn.tibidabo.R
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

class DiscountReferenceViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<String>(itemView) {

    override fun bind(value: String, position: Int) {
        itemView.findViewById<TextView>(R.id.title)?.text = itemView.resources.getString(R.string.reference, value)
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: String, position: Int) {
        itemView.setOnClickListener { onItemClickListener?.onItemClick(itemView, item) }
    }
}
