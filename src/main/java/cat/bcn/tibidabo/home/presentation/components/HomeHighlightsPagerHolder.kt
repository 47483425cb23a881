/*
 * Shows one home highlight in a pager page built from the element_highlight layout. The title in
 * the default language is decoded from HTML and used both as the visible text and as the image's
 * content description. The image comes from the item's path, or falls back to the sample photo. A
 * click hands the page view and its item to the listener passed in.
 */
package cat.bcn.tibidabo.home.presentation.components

import android.view.View
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.home.domain.model.HomeHighlight

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.jano.RoundedImageView
import com.melbebex.morpho.ItemViewPagerHolder
import com.melbebex.morpho.OnItemClickListener

class HomeHighlightsPagerHolder : ItemViewPagerHolder<HomeHighlight>(R.layout.element_highlight) {

    override fun bind(view: View, value: HomeHighlight) {
        view.findViewById<TextView>(R.id.text).text = value.title.toDefaultLanguage().decodeFromHtml()
        // The image view is looked up with a safe call, so a layout without it is skipped, while
        // the text view lookup above assumes it exists.
        view.findViewById<RoundedImageView>(R.id.image)?.contentDescription = value.title.toDefaultLanguage().decodeFromHtml()
        setImageThumbnail(view, value.image)
    }

    override fun setOnItemClickListener(view: View,
                                        onItemClickListener: OnItemClickListener?,
                                        item: HomeHighlight) {
        view.setOnClickListener {
            // The click handler is installed even with a null listener; clicks then do nothing.
            onItemClickListener?.onItemClick(view, item)
        }
    }

    // Image paths are relative to the site root; an empty path shows the placeholder
    private fun setImageThumbnail(view: View, url: String){
        if(url.isEmpty()){
            view.findViewById<RoundedImageView>(R.id.image)?.setImageResource(R.drawable.sample_photo)

        } else {
            // Stripping one leading slash keeps a path like "/img/a.jpg" from producing a double
            // slash after the host. Load errors show the same placeholder as an empty path.
            GlideApp.with(view)
                .load("https://www.park.example/${url.removePrefix("/")}")
                .centerCrop()
                .error(R.drawable.sample_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view.findViewById<RoundedImageView>(R.id.image))
        }
    }
}
