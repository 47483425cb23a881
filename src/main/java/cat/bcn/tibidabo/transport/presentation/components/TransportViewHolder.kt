/*
 * Fills one list row from a Transport. The title, description and link label are read in the
 * default language and passed through decodeFromHtml. The image is either a bundled placeholder or
 * loaded over the network. The link label is hidden when the item has no link. Click handling is
 * attached only to the link label, so taps elsewhere in the row never reach the listener.
 */
package cat.bcn.tibidabo.transport.presentation.components

import android.view.View
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.transport.domain.model.Transport
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.jano.RoundedImageView
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

class TransportViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<Transport>(itemView) {

    override fun bind(value: Transport, position: Int) {
        itemView.findViewById<TextView>(R.id.title)?.text = decodeFromHtml(value.title.toDefaultLanguage())
        itemView.findViewById<TextView>(R.id.description)?.text = decodeFromHtml(value.description.toDefaultLanguage())
        itemView.findViewById<TextView>(R.id.link)?.text = decodeFromHtml(value.linkTitle.toDefaultLanguage())

        setImage(value)

        // Visibility follows link, not linkTitle, so a row that has a label but an empty link
        // hides that label.
        changeViewVisibility(itemView.findViewById<TextView>(R.id.link)) { value.link.toDefaultLanguage().isNotEmpty() }
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: Transport, position: Int) {
        itemView.findViewById<TextView>(R.id.link)?.setOnClickListener { onItemClickListener?.onItemClick(itemView.findViewById<TextView>(R.id.link), item) }
    }

    private fun setImage(value: Transport) {

        // An empty image path skips the network load entirely and shows the bundled sample photo.
        if (value.image.isEmpty()) {
            itemView.findViewById<RoundedImageView>(R.id.image)?.setImageResource(R.drawable.sample_photo)
        } else {
            itemView.findViewById<RoundedImageView>(R.id.image)?.apply {
                // Stripping a leading slash avoids a double slash after the host; for example
                // "/img/a.jpg" and "img/a.jpg" give the same URL. A failed load falls back to the
                // same sample photo.
                GlideApp.with(itemView)
                    .load("https://www.amusement-park.example/${value.image.removePrefix("/")}")
                    .centerInside()
                    .error(R.drawable.sample_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)

                // The image gets the default-language title as its accessibility text only on the
                // network branch.
                contentDescription = value.title.toDefaultLanguage()
            }
        }
    }

}
