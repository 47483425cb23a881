/*
 * Binds one accessibility item into a list row with its HTML-decoded title, description and link
 * text, plus a remote image loaded by Glide, and hides the link when it is empty. Only the link
 * view forwards clicks, and it passes itself rather than the row to the listener.
 */
package cat.bcn.tibidabo.accessibility.presentation.components

import android.view.View
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.jano.RoundedImageView
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

class AccessibilityViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<Accessibility>(itemView) {

    override fun bind(value: Accessibility, position: Int) {
        itemView.findViewById<TextView>(R.id.title)?.text = decodeFromHtml(value.title.toDefaultLanguage())
        itemView.findViewById<TextView>(R.id.description)?.text = decodeFromHtml(value.description.toDefaultLanguage())
        itemView.findViewById<TextView>(R.id.link)?.text = decodeFromHtml(value.linkTitle.toDefaultLanguage())
        // lastIndexOf gives -1 when there is no slash, which is coerced to 0 so the whole string
        // is used; otherwise the slash is kept, so "img/a/b.jpg" yields "/b.jpg".
        itemView.findViewById<RoundedImageView>(R.id.image)?.contentDescription = value.image.substring(value.image.lastIndexOf("/").coerceAtLeast(0))
        setImage(value.image)
        changeViewVisibility(itemView.findViewById<TextView>(R.id.link)) { value.link.isNotEmpty() }
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: Accessibility, position: Int) {
        itemView.findViewById<TextView>(R.id.link)?.setOnClickListener {
            onItemClickListener?.onItemClick(itemView.findViewById<TextView>(R.id.link), item)
        }
    }

    private fun setImage(url: String) {
        // An empty path shows the placeholder. Otherwise the path is joined to the site base with
        // its leading slash removed, so "/img/x.jpg" does not produce a double slash, and a failed
        // load also falls back to the placeholder.
        if (url.isEmpty()) itemView.findViewById<RoundedImageView>(R.id.image)?.setImageResource(R.drawable.sample_photo)
        else itemView.findViewById<RoundedImageView>(R.id.image)?.let {
            GlideApp.with(itemView).load("https://www.park.example/${url.removePrefix("/")}")
                    .error(R.drawable.sample_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it)
        }
    }
}
