/*
 * Base detail fragment that shows an item's image gallery, a data section and a favourites button.
 * When the view is created, it binds a lazily built image adapter to the image pager and dot
 * indicator, registers itself for image clicks, adds a parallax scroll and starts entry
 * animations. Subclasses call showItemDetail, showItemImages and showButtonDrawable once data
 * arrives, and a clicked image opens full screen. Teardown releases the data view, then empties
 * and detaches the image adapter.
 */
package cat.bcn.tibidabo.base.presentation.fragments

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageButton
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.pois.presentation.components.ImageViewPagerHolder
import com.google.android.material.tabs.TabLayout
import com.melbebex.afrodita.FullscreenWizard
import com.melbebex.morpho.ItemsPagerAdapter
import com.melbebex.morpho.OnItemClickListener

abstract class ItemDetailFragment<Item> : DetailFragment(), OnItemClickListener {

    /**
     * Created on first use and kept for the fragment's lifetime, so the same adapter is attached
     * again whenever the view is rebuilt.
     */
    private val images by lazy { ItemsPagerAdapter<String>(ImageViewPagerHolder()) }
    private var fullscreenWizard: FullscreenWizard? = null
    private var dataView: DataView<Item>? = null

    override fun getMainView(): Int = R.layout.fragment_item_detail

    open fun getOnDataViewElementClickListener(): DataView.OnDataElementClickListener? = null
    open fun getOnDataViewLinkClickListener(): DataView.OnLinkClickListener? = null

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        fullscreenWizard = FullscreenWizard(requireContext())
        requireView().findViewById<ViewPager>(R.id.image_container)?.adapter = images
        // Links the dot indicator to the same pager, so each image page gets one tab.
        requireView().findViewById<TabLayout>(R.id.dots)?.setupWithViewPager(requireView().findViewById(R.id.image_container))
        initializeViewListeners()
        initializeViewAnimations()
    }

    /**
     * Uses requireView(), so it must run while the view still exists; the image adapter outlives
     * the view, so it is emptied and detached here.
     */
    override fun releaseViewComponents() {

        fullscreenWizard = null

        dataView?.release()
        dataView = null

        images.showItems(emptyList())
        requireView().findViewById<ViewPager>(R.id.image_container)?.adapter = null

        super.releaseViewComponents()
    }

    private fun initializeViewListeners() {

        images.addOnItemClickListener(this)

        initializeParallaxEffect()
    }

    /**
     * Takes effect only when the root view is a NestedScrollView. For example, scrolling the
     * content to 300 px sets the pager's scrollY to -150.
     */
    private fun initializeParallaxEffect() {
        // Scrolls the image pager at half the speed of the content
        (view as? NestedScrollView)?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            requireView().findViewById<ViewPager>(R.id.image_container)
                    .scrollY = -(scrollY * 0.5).toInt()
        }
    }

    /**
     * Both views scale from nothing to full size about their centre over 500 ms; the pager starts
     * after 200 ms and ends at 700 ms, and the button starts after 600 ms and ends at 1100 ms.
     */
    private fun initializeViewAnimations() {

        requireView().findViewById<ImageButton>(R.id.favourites)?.let {
            val animation = ScaleAnimation(
                0f, 1f,
                0f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500L
                startOffset = 600L
                interpolator = AccelerateDecelerateInterpolator()
            }

            it.startAnimation(animation)
        }

        requireView().findViewById<ViewPager>(R.id.image_container)?.let {
            val animation = ScaleAnimation(
                0f, 1f,
                0f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500L
                startOffset = 200L
                interpolator = AccelerateDecelerateInterpolator()
            }

            it.startAnimation(animation)
        }
    }

    abstract fun loadDataView(item: Item): DataView<Item>

    /**
     * Listeners are attached before showHeader and showData run, and the data view is kept so
     * teardown can release it.
     */
    protected fun showItemDetail(item: Item) {

        dataView = loadDataView(item)?.apply {
            getOnDataViewElementClickListener()?.let {
                addOnDataElementClickListener(it)
            }
            getOnDataViewLinkClickListener()?.let {
                addOnLinkClickListener(it)
            }
            showHeader(item)
            showData(item)
        }
    }

    protected fun showItemImages(images: List<String>) {
        this.images.showItems(emptyList())
        this.images.showItems(images)
    }

    protected fun showButtonDrawable(isFavourite: Boolean) {
        // Sets the accessibility description together with the icon: a favourite shows the filled
        // icon and offers removal, otherwise the outline icon offers adding.
        val icon = when (isFavourite) {
            true -> {
                requireView().findViewById<ImageButton>(R.id.favourites)?.contentDescription =
                        getString(R.string.cd_remove_from_favourites)
                R.drawable.ic_favourites_full
            }
            false -> {
                requireView().findViewById<ImageButton>(R.id.favourites)?.contentDescription =
                        getString(R.string.cd_add_to_favourites)
                R.drawable.ic_favourites_stroke
            }
        }

        requireView().findViewById<ImageButton>(R.id.favourites)?.setImageResource(icon)
    }

    override fun onItemClick(view: View, item: Any) {
        // Only string items open full screen; one leading slash is dropped before the path is
        // appended to the base address, so "/a.jpg" and "a.jpg" give the same image.
        if (item is String) {
            fullscreenWizard?.withImage("https://www.images.example/${item.removePrefix("/")}")?.show()
        }
    }
}
