/*
 * Renders a discount row whose look is chosen from the discount's type string. A thirty percent
 * discount shows text and no image. A Christmas invitation shows its own image and title. Any
 * other type shows a plane image with the type itself as the title. A tap passes the whole
 * Discount to the listener.
 */
package cat.bcn.tibidabo.tibiclub.presentation.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

class DiscountViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<Discount>(itemView) {

    override fun bind(value: Discount, position: Int) {
        // The match is exact and case-sensitive, so a type that differs in case or spacing falls
        // to the else branch. Each branch sets the visibility of both the image and the
        // description, so what a row shows depends only on the current type, not on what it showed
        // before.
        when(value.type) {
            "DESCOMPTE DEL 30%" -> {
                itemView.findViewById<TextView>(R.id.description)?.let {
                    it.text = itemView.resources?.getString(R.string.percent_30)
                    it.contentDescription = itemView.resources.getString(R.string.cd_discount)
                    it.visibility = View.VISIBLE
                }
                itemView.findViewById<ImageView>(R.id.image)?.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.title)?.text = itemView.resources?.getString(R.string.discounts_of)
            }
            "INVITACIONS DE NADAL" -> {
                itemView.findViewById<ImageView>(R.id.image)?.let {
                    it.setImageResource(R.drawable.ic_christmas_discount)
                    it.contentDescription = itemView.resources.getString(R.string.cd_christmas)
                    it.visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.description)?.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.title)?.text = itemView.resources?.getString(R.string.discount_christmas)
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.image)?.let {
                    it.setImageResource(R.drawable.ic_plane)
                    it.contentDescription = itemView.resources.getString(R.string.cd_plane_flying)
                    it.visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.description)?.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.title)?.text = value.type
            }
        }
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: Discount, position: Int) {
        itemView.setOnClickListener { onItemClickListener?.onItemClick(itemView, item) }
    }
}
