/*
 * Fills a map info panel from a PoiClusterItem and slides it in and out with view animations. The
 * constructor looks up each child widget once from the optional root view, so a null root skips
 * every widget update. showPoi stores the item, writes title, level, height, wait time, category
 * icons and thumbnail, sets each widget's visibility, then calls show. A click on the panel passes
 * the last shown poi to onInfoWindowClickListener; a click on a category icon tints it and opens a
 * popup with its name until the popup is dismissed.
 */
package cat.bcn.tibidabo.pois.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.children

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.presentation.maps.PoiClusterItem

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melbebex.afrodita.GlideApp
import com.melbebex.jano.RoundedImageView

class InfoMapView(private val context: Context, val view: View?) {

    private val title = view?.findViewById<TextView>(R.id.title)
    private val description = view?.findViewById<TextView>(R.id.description)
    private val image = view?.findViewById<RoundedImageView>(R.id.image)
    private val additionalInfo = view?.findViewById<TextView>(R.id.additional_info)
    private val additionalInfoIcon = view?.findViewById<ImageView>(R.id.additional_info_icon)
    private val time = view?.findViewById<AppCompatTextView>(R.id.time)
    private val iconContainer = view?.findViewById<LinearLayout>(R.id.icon_container)
    private val openDetail = view?.findViewById<View>(R.id.open_detail)
    private val maintenanceMessage = view?.findViewById<View>(R.id.maintenance_message)

    /**
     * Starts as EMPTY so the panel click handler set in init has an item before the first showPoi;
     * each showPoi replaces it.
     */
    private var poiClusterItem: PoiClusterItem = PoiClusterItem.EMPTY

    var onInfoWindowClickListener: OnInfoWindowClickListener? = null

    init {
        // poiClusterItem is read when the click happens, so the listener gets the most recently
        // shown poi, not the one from construction time.
        view?.setOnClickListener { onInfoWindowClickListener?.onClick(poiClusterItem.poi) }
    }

    /**
     * After release, panel clicks do nothing because the listener is null, though the view keeps
     * its click handler.
     */
    fun release() {
        onInfoWindowClickListener = null
    }

    private fun showInfoWindow(view: View) {
        if (view is ImageView) {
            changeIconColor(view, R.color.colorPrimary)
            createMenu(view)
        }
    }

    private fun changeIconColor(view: ImageView?, color: Int) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource; SRC_ATOP colours only the icon's opaque pixels.
        view?.drawable?.mutate()?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context, color),
            BlendModeCompat.SRC_ATOP
        )
    }

    private fun createMenu(view: ImageView) {
        val menu = PopupMenu(view.context, view)
        // The only menu item is the category name that createIcon stored as the icon's tag.
        menu.menu.add(view.tag as String)
        // Restores dark gray on dismiss, undoing the primary tint set in showInfoWindow.
        menu.setOnDismissListener { changeIconColor(view, R.color.darkGray) }
        menu.show()
    }

    fun showPoi(clusterItem: PoiClusterItem, animationListener: Animator.AnimatorListener? = null) {
        poiClusterItem = clusterItem
        val poi = clusterItem.poi
        title?.text = poi.data.title.toDefaultLanguage().decodeFromHtml()
        val levelText = context.getString(Data.getLevelTextResource(poi.data.level))
        description?.text = levelText.decodeFromHtml()
        // The height label uses the smallest height in the list, e.g. heights [140, 120] look up
        // the text for 120.
        additionalInfo?.text = context.resources?.getString(R.string.height, context.resources.getString(getHeightText(poi.heights)))
        additionalInfoIcon?.setImageDrawable(getHeightIcon(poi.heights))
        additionalInfoIcon?.contentDescription = context.resources?.getString(R.string.height, context.resources.getString(getHeightText(poi.heights)))
        addIcons(poi)
        setImageThumbnail(poi.data.thumbnail)

        // The wait time gets a minutes suffix, e.g. "15" becomes "15 m".
        time?.text = "${clusterItem.poiState.timeToWait} m"
        changeViewVisibility(additionalInfo, additionalInfoIcon) { poi.heights.isNotEmpty() }
        changeViewVisibility(iconContainer) { poi.data.categories.isNotEmpty() }
        // The wait time is hidden during maintenance, when the maintenance message is shown
        // instead.
        changeViewVisibility(time) { !poiClusterItem.poiState.maintenance && (poiClusterItem.poiState.timeToWait.isNotEmpty()) }
        changeViewVisibility(maintenanceMessage) { poiClusterItem.poiState.maintenance }
        // INVISIBLE keeps the detail control's layout space, so the rest of the panel does not
        // shift during maintenance.
        openDetail?.visibility = if (poiClusterItem.poiState.maintenance) View.INVISIBLE else View.VISIBLE

        show(animationListener)
    }

    private fun addIcons(poi: Poi) {
        // Clears the previous poi's icons so they do not pile up across showPoi calls.
        iconContainer?.removeAllViews()
        val categoriesIcons = Data.getCategoriesIcons(poi.data.categories)
        categoriesIcons.forEach {
            // Categories with no icon resource are skipped.
            val icon = it.value ?: return@forEach
            iconContainer?.addView(createIcon(it.key, icon))
        }
        iconContainer?.children?.forEach {
            it.setOnClickListener { view -> showInfoWindow(view) }
        }
    }

    private fun createIcon(category: Int, resource: Int): ImageView {
        return ImageView(context).apply {
            setImageResource(resource)
            val length = resources.getDimensionPixelSize(R.dimen.image_size_normal)
            layoutParams = ViewGroup.LayoutParams(length, length)
            scaleType = ImageView.ScaleType.FIT_XY
            // Padding is given in raw pixels, not dp.
            setPadding(5, 0, 5, 0)
            // Without a text resource the icon keeps no tag or content description.
            val textResource = Data.getCategoryTextResource(category) ?: return@apply
            val category = context.resources.getString(textResource)
            tag = category
            contentDescription = context.resources.getString(R.string.cd_category_icon, category)
        }
    }

    /**
     * Any exception from the lookup falls back to the empty string resource instead of failing
     * showPoi.
     */
    private fun getHeightText(heights: List<Int>): Int {
        return try {
            Poi.getHeightTextResource(heights.minOrNull())
        } catch (exception: Exception) {
            exception.printStackTrace()
            R.string.empty
        }
    }

    /**
     * Any exception here yields no drawable, which clears the height icon.
     */
    private fun getHeightIcon(heights: List<Int>): Drawable? {
        return try {
            Poi.getHeightIconResource(heights.minOrNull())?.let { ContextCompat.getDrawable(context, it) }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    private fun setImageThumbnail(url: String) {
        // An empty path shows the sample photo. Otherwise one leading slash is removed before the
        // path is added to the site base address, so "/img/a.jpg" and "img/a.jpg" load the same
        // URL.
        if (url.isEmpty()) image?.setImageResource(R.drawable.sample_photo)
        else image?.also {
            GlideApp
                .with(it.context)
                .load("https://www.hilltop-park.example/${url.removePrefix("/")}")
                .centerCrop()
                .error(R.drawable.sample_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(it)
        }
    }

    fun show(animationListener: Animator.AnimatorListener? = null) {
        // Slides the panel back to its resting position over 300 ms. It becomes VISIBLE when the
        // animation starts, so it is seen while sliding, and the caller's listener gets only the
        // start and end events.
        view
            ?.animate()
            ?.translationY(0F)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setDuration(300)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                    animationListener?.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationListener?.onAnimationEnd(animation)
                }
            })
            ?.start()
    }

    fun hide(animationListener: Animator.AnimatorListener? = null) {
        // Moves the panel 500 px down and sets it GONE only when the animation ends, so it stays
        // visible while sliding out.
        view
            ?.animate()
            ?.translationY(500F)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setDuration(300)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    animationListener?.onAnimationEnd(animation)
                }
            })
            ?.start()
    }

    /**
     * False when there is no view. It stays true during a hide animation until that animation
     * ends.
     */
    val isInfoVisible: Boolean get() = view?.visibility == View.VISIBLE

    /**
     * Receives the poi of the item whose panel was clicked.
     */
    interface OnInfoWindowClickListener {
        fun onClick(poi: Poi)
    }
}
