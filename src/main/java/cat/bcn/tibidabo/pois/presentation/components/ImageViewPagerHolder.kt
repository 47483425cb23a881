/*
 * Binds one image path string into a pager page's ImageView, loading it with Glide from a fixed
 * host, and forwards clicks with that path to the pager's listener.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.view.View
import android.widget.ImageView

import cat.bcn.tibidabo.R

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.morpho.ItemViewPagerHolder
import com.melbebex.morpho.OnItemClickListener

class ImageViewPagerHolder : ItemViewPagerHolder<String>(R.layout.element_poi_image) {

    override fun bind(view: View, value: String) {
        (view as? ImageView)?.let {
            try {
                // The leading slash is stripped, so "/img/a.jpg" and "img/a.jpg" build the same
                // URL. A failed load shows ic_map_plane.
                GlideApp.with(view)
                    .load("https://www.themepark.example/${value.removePrefix("/")}")
                    .centerCrop()
                    .error(R.drawable.ic_map_plane)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(it)
                // The last slash is kept, so "/img/a.jpg" gives "/a.jpg". A value with no slash
                // makes substring throw, which the catch swallows after the load has started.
                view.contentDescription = value.substring(value.lastIndexOf("/"))
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setOnItemClickListener(
        view: View,
        onItemClickListener: OnItemClickListener?,
        item: String
    ) {
        // The listener is read at click time and may be null, in which case the click does
        // nothing.
        view.setOnClickListener {
            onItemClickListener?.onItemClick(view, item)
        }
    }
}
