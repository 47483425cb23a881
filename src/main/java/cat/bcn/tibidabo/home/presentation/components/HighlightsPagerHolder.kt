/*
 * Binds one highlight to a pager page: the title is shown and reused as the image's content
 * description, and the first image (or the thumbnail when there are none) is loaded. Page clicks
 * go to the listener with the bound item.
 */
package cat.bcn.tibidabo.home.presentation.components

import android.view.View
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.home.domain.model.Highlight
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.jano.RoundedImageView
import com.melbebex.morpho.ItemViewPagerHolder
import com.melbebex.morpho.OnItemClickListener

class HighlightsPagerHolder: ItemViewPagerHolder<Highlight>(R.layout.element_highlight) {

    override fun bind(view: View, value: Highlight) {
        view.findViewById<TextView>(R.id.text).text = value.data.title.toDefaultLanguage().decodeFromHtml()
        // The image view is looked up as nullable, so a layout without it skips the description
        // instead of failing.
        view.findViewById<RoundedImageView?>(R.id.image)?.contentDescription = value.data.title.toDefaultLanguage().decodeFromHtml()

        setImageThumbnail(view, value.data.images.firstOrNull() ?: value.data.thumbnail)
    }

    override fun setOnItemClickListener(view: View, onItemClickListener: OnItemClickListener?, item: Highlight) {
        view.setOnClickListener { onItemClickListener?.onItemClick(view, item) }
    }


    private fun setImageThumbnail(view: View, url: String) {
        // An empty url shows the bundled sample photo without starting a network load.
        if (url.isEmpty()) {
            view.findViewById<RoundedImageView?>(R.id.image)?.setImageResource(R.drawable.sample_photo)
        } else {
            // A leading slash is stripped before the site root is prepended, so "/a.jpg" and
            // "a.jpg" resolve alike; a failed load falls back to the sample photo.
            GlideApp.with(view)
                .load("https://www.park.example/" + url.removePrefix("/"))
                .centerCrop()
                .error(R.drawable.sample_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view.findViewById<RoundedImageView>(R.id.image))
        }
    }
}
