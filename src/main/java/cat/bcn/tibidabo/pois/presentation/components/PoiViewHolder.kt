/*
 * Binds a point of interest to a list row: the thumbnail, the HTML-decoded title in the default
 * language, one icon per category that has an icon, and a maintenance message that follows the
 * item's maintenance state. Subclasses call this bind first and then fill their own fields.
 * Tapping the row or the share button passes the item and the tapped view to the same listener.
 * Tapping a category icon tints it with the primary color and opens a popup naming the category,
 * and the icon goes back to dark gray when the popup closes.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.children

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.pois.domain.model.Poi

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener

abstract class PoiViewHolder(itemView: View) : ItemsAdapter.ItemViewHolder<Poi>(itemView) {

    private val image: ImageView = itemView.findViewById(com.melbebex.navigator.R.id.image)
    private val title: TextView = itemView.findViewById(androidx.media.R.id.title)
    private val iconContainer: LinearLayout = itemView.findViewById(R.id.icon_container)
    private val share: ImageView = itemView.findViewById(R.id.share)

    override fun bind(value: Poi, position: Int) {
        setImageThumbnail(value.data.thumbnail)
        title.text = value.data.title.toDefaultLanguage().decodeFromHtml()
        addIcons(value)
        changeViewVisibility(itemView.findViewById<View>(R.id.maintenance_message)) { value.state.maintenance }
    }

    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: Poi, position: Int) {
        itemView.setOnClickListener { onItemClickListener?.onItemClick(itemView, item) }
        share.setOnClickListener { onItemClickListener?.onItemClick(share, item) }

        // Listeners go only on the icons present at this moment, so this must run after bind,
        // which replaces them.
        iconContainer.children.forEach { it.setOnClickListener { showInfoWindow(it) } }
    }

    private fun setImageThumbnail(url: String) {
        // An empty path shows the bundled sample photo. Otherwise the leading slash is dropped
        // before the path is joined to the base address, and a failed load shows the plane
        // drawable.
        if (url.isEmpty()) {
            image.setImageResource(R.drawable.sample_photo)
        } else {
            GlideApp.with(itemView)
                .load("https://www.park-site.example/${url.removePrefix("/")}")
                .centerCrop()
                .error(R.drawable.ic_map_plane)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image)

            // The description is the path from its last slash on, slash included: "img/tower.jpg"
            // gives "/tower.jpg". With no slash the index -1 is raised to 0, so the whole path is
            // used.
            image.contentDescription = url.substring(url.lastIndexOf("/").coerceAtLeast(0))
        }
    }

    private fun addIcons(poi: Poi) {
        // Clearing first keeps icons from an earlier bind of this row from piling up. Categories
        // whose icon is null get no view.
        iconContainer.removeAllViews()
        for ((category, categoryIcon) in Data.getCategoriesIcons(poi.data.categories)) {
            categoryIcon?.let {
                iconContainer.addView(createIcon(category, categoryIcon))
            }
        }
    }

    private fun createIcon(category: Int, @DrawableRes categoryIcon: Int): ImageView {
        return ImageView(itemView.context).apply {
            setImageResource(categoryIcon)
            val size = resources.getDimensionPixelSize(R.dimen.image_size_normal)
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.FIT_XY
            setPadding(5, 0, 5, 0)
            Data.getCategoryTextResource(category)?.let {
                val categoryLabel = itemView.resources.getString(it)
                // The tag holds the label shown in the popup menu
                tag = categoryLabel
                contentDescription = "${title.text}: ${itemView.resources.getString(R.string.cd_category_icon, categoryLabel)}"
            }
        }
    }

    private fun showInfoWindow(view: View?) {
        if (view is ImageView) {
            changeIconColor(view, R.color.colorPrimary)
            createMenu(view)
        }
    }

    private fun changeIconColor(view: ImageView?, @ColorRes color: Int) {
        // Mutating gives this view its own drawable state, so the tint does not spread to other
        // views that use the same resource.
        val drawable = view?.drawable?.mutate()
        drawable?.let {
            drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(itemView.context, color),
                BlendModeCompat.SRC_ATOP
            )
        }
    }

    private fun createMenu(view: ImageView) {
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.menu.add(view.tag as String)
        popupMenu.setOnDismissListener {
            changeIconColor(view, R.color.darkGray)
        }
        popupMenu.show()
    }

}
