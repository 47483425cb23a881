/*
 * Runs the home screen: a rotating carousel of highlights, a grid of tiles that open other
 * screens, animated icons, and sections filled by three independent presenter loads.
 * `initializeViewComponents` builds the carousel, the info panel and the bottom bar, then wires
 * the listeners and starts the animations. `onResume` registers for back presses and reloads the
 * data. `onPause` and `releaseViewComponents` undo that registration and drop the view references.
 * `highlightsPager` and `infoView` exist only between `initializeViewComponents` and
 * `releaseViewComponents`, while the lazily built adapter lives as long as the fragment. The info
 * panel's tag decides which external link a tap on it opens.
 */
package cat.bcn.tibidabo.home.presentation.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.transition.Fade
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewpager.widget.ViewPager

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.accessibility.presentation.fragments.AccessibilityCategoriesFragment
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityCalendarFragment
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityDetailFragment
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.changeViewVisibility
import cat.bcn.tibidabo.base.presentation.decodeFromHtml
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.fragments.DetailFragment
import cat.bcn.tibidabo.base.presentation.navigator.DefaultFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.navigator.SerializableFragmentFactory
import cat.bcn.tibidabo.base.presentation.views.BottomActionBarView
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.favourites.presentation.fragments.FavouritesFragment
import cat.bcn.tibidabo.home.domain.model.Highlight
import cat.bcn.tibidabo.home.domain.model.HomeHighlight
import cat.bcn.tibidabo.home.domain.model.ItemType
import cat.bcn.tibidabo.home.presentation.components.HomeHighlightsPagerHolder
import cat.bcn.tibidabo.message.presentation.fragments.MessagesFragment
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.fragments.PoiDetailFragment
import cat.bcn.tibidabo.pois.presentation.fragments.PoiFragmentContainer
import cat.bcn.tibidabo.pois.presentation.fragments.PoiTypeFragmentContainer
import cat.bcn.tibidabo.poll.presentation.fragments.PollFragment
import cat.bcn.tibidabo.timetable.presentation.fragments.TimeTableFragment
import cat.bcn.tibidabo.transport.presentation.fragments.TransportsFragment
import cat.bcn.tibidabo.configuration.presentation.fragments.ConfigurationFragment
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubContainer

import com.google.android.material.tabs.TabLayout
import com.melbebex.jano.SquareLayout
import com.melbebex.morpho.ItemsPagerAdapter
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.transformers.RotationPagerTransformer

class HomeFragment : DetailFragment(), MainActivity.OnBackPressedListener, OnItemClickListener {

    /**
     * Nullable because it is set in `initializeViewComponents` and cleared in
     * `releaseViewComponents`, so it is null whenever the fragment has no view.
     */
    private var highlightsPager: ViewPager? = null
    /**
     * Built on first access and kept for the fragment's whole life, so it outlives each view;
     * `releaseViewComponents` detaches it from the pager so it holds no old view.
     */
    private val highlightsAdapter by lazy { ItemsPagerAdapter(HomeHighlightsPagerHolder()) }

    /**
     * Wraps a container found in the hosting activity, not in this fragment's own layout.
     */
    private var infoView: InfoView? = null

    override fun getMainView(): Int {
        return R.layout.fragment_home
    }

    override fun getScreenInfo(): String {
        return "Inici"
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        // The carousel is a nested section, so the pager (`container`) and its dots (`dots`) are
        // looked up inside it rather than in the whole layout.
        val highlightsView = requireView().findViewById<View>(R.id.highlights)
        highlightsPager = highlightsView?.findViewById(R.id.container)
        highlightsPager?.adapter = highlightsAdapter
        highlightsPager?.setPageTransformer(false, RotationPagerTransformer(20.0))
        highlightsPager?.pageMargin = resources.getDimensionPixelOffset(R.dimen.large_space)
        // The 100 px side padding lets neighbouring pages show at the edges. The offscreen limit
        // of 2 keeps two pages on each side of the current one alive.
        highlightsPager?.setPadding(100,75,100,75)
        highlightsPager?.offscreenPageLimit = 2

        val tabLayout = highlightsView?.findViewById<TabLayout>(R.id.dots)
        // Creates one tab per adapter page, so the dots follow the pages the adapter shows.
        tabLayout?.setupWithViewPager(highlightsPager)

        infoView = InfoView(activity?.findViewById(R.id.frameLayoutInfoContainer))

        bottomActionBar?.setLeftActionAnimation(R.drawable.icon_animation_tibiclub)
        bottomActionBar?.show()

        // Listeners come after `infoView` is assigned, because the panel's click handler is set on
        // it and the panel tiles call `show` on it.
        initializeViewListeners()
        initializeViewAnimations()
    }

    override fun releaseViewComponents() {
        (activity as? MainActivity)?.removeOnBackPressedListener()
        highlightsPager?.adapter = null
        highlightsPager = null
        infoView?.release()
        infoView = null
        super.releaseViewComponents()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.addOnBackPressedListener(this)
        loadData()
    }

    override fun onPause() {
        (activity as? MainActivity)?.removeOnBackPressedListener()
        super.onPause()
    }

    private fun initializeViewListeners() {
        // Each tile opens a screen through the navigator. `DefaultFragmentFactory` passes nothing,
        // `SerializableFragmentFactory` passes a POI `Type`, and `DetailFragmentFactory` passes an
        // id string.
        requireView().findViewById<View>(R.id.timetable)?.setOnClickListener {
            navigator.openFragment(DefaultFragmentFactory(TimeTableFragment::class.java))
        }

        requireView().findViewById<View>(R.id.attractions)?.setOnClickListener {
            navigator.openFragment(SerializableFragmentFactory(PoiTypeFragmentContainer::class.java, Type.ATTRACTION))
        }

        requireView().findViewById<View>(R.id.activities)?.setOnClickListener {
            navigator.openFragment(DefaultFragmentFactory(ActivityCalendarFragment::class.java))
        }

        requireView().findViewById<View>(R.id.restaurants)?.setOnClickListener {
            navigator.openFragment(SerializableFragmentFactory(PoiTypeFragmentContainer::class.java, Type.RESTAURANT))
        }

        requireView().findViewById<SquareLayout>(R.id.favourites)?.setOnClickListener {
            navigator.openFragment(DefaultFragmentFactory(FavouritesFragment::class.java))
        }

        requireView().findViewById<SquareLayout>(R.id.accessibility)?.setOnClickListener {
            navigator.openFragment(DefaultFragmentFactory(AccessibilityCategoriesFragment::class.java))
        }

        requireView().findViewById<SquareLayout>(R.id.query)?.setOnClickListener {
            navigator.openFragment(DefaultFragmentFactory(PollFragment::class.java))
        }

        requireView().findViewById<SquareLayout>(R.id.panoramic_area)?.setOnClickListener {
            // This tile does not navigate itself: it shows the info panel tagged `PANORAMIC_AREA`,
            // and the panel's own click handler chooses the link from that tag.
            infoView?.show(PANORAMIC_AREA)
        }

        requireView().findViewById<SquareLayout>(R.id.parking)?.setOnClickListener {
            // Parking and directions both open `TransportsFragment` and differ only in the fixed
            // id passed ("44" here, "43" below).
            navigator.openFragment(DetailFragmentFactory(TransportsFragment::class.java, "44"))
        }

        requireView().findViewById<SquareLayout>(R.id.to_get)?.setOnClickListener {
            navigator.openFragment(DetailFragmentFactory(TransportsFragment::class.java, "43"))
        }

        requireView().findViewById<CardView>(R.id.map)?.setOnClickListener {
            navigator.openFragment(DefaultFragmentFactory(PoiFragmentContainer::class.java))
        }

        requireView().findViewById<ImageView>(R.id.message)?.setOnClickListener {
            navigator.openFragment(DefaultFragmentFactory(MessagesFragment::class.java))
        }

        requireView().findViewById<Button>(R.id.buy)?.setOnClickListener {
            // As with the panoramic tile, this only shows the panel, here tagged `BUY_TICKETS`.
            infoView?.show(BUY_TICKETS)
        }

        requireView().findViewById<ImageView>(R.id.menu)?.setOnClickListener {
            (activity as? MainActivity)?.lateralMenu?.show()
        }

        // Carousel taps arrive in `onItemClick` below.
        highlightsAdapter.addOnItemClickListener(this)

        infoView?.setOnClickListener {
            // The tag is the one given to `show`; any other tag is ignored, so the tap does
            // nothing.
            when (it.tag) {
                // The viewpoint link always uses `Language.DEFAULT`, while the ticket link uses
                // the current `Language.languageCode`.
                PANORAMIC_AREA -> navigator.openActivity(OpenLinkActivityFactory("http://viewpoint.amusement-park.example//${Language.DEFAULT}"))
                BUY_TICKETS -> navigator.openActivity(OpenLinkActivityFactory("https://tickets.amusement-park.example/sales/groups.jsp?property=PARC&nom_cache=PARC&lang=${Language.languageCode}"))
            }
        }
    }

    private fun initializeViewAnimations() {
        // `create` may return null, so each drawable is started only through a null-safe call;
        // each icon animation is started once per view creation.
        val nora = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.icon_animation_noria)
        val nora_icon = requireView().findViewById<ImageView>(R.id.noria)
        nora_icon?.setImageDrawable(nora)
        nora?.start()

        val roller = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.icon_animation_roller)
        val roller_icon = requireView().findViewById<ImageView>(R.id.roller)
        roller_icon?.setImageDrawable(roller)
        roller?.start()

        bottomActionBar?.setMainActionAnimation(R.drawable.icon_animation_pointer_in, true)

        val plane_icon = requireView().findViewById<ImageView>(R.id.plane)
        if (plane_icon != null) {
            // Animates `translationX` from the full device width (taken from system resources, not
            // from the parent view) down to 0, sliding the plane in from the right. On a 1080 px
            // wide screen it starts 1080 px to the right and arrives after a 500 ms delay plus
            // 2500 ms.
            val planeAnimation = ObjectAnimator
                    .ofFloat(plane_icon, View.TRANSLATION_X,
                            Resources.getSystem().displayMetrics.widthPixels.toFloat(), 0f)
            planeAnimation.startDelay = 500
            planeAnimation.duration = 2500
            planeAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Visibility is set only when the animation actually starts, after the delay,
                    // so the icon appears already at its offset position.
                    plane_icon.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {}
            })
            planeAnimation.start()
        }
    }

    /**
     * Each tap first plays its icon's animation, and navigation happens only in that animation's
     * `onAnimationEnd`, so the screen changes after the animation finishes.
     */
    override fun getOnBottomActionBarElementClickListener(): BottomActionBarView.OnActionBarElementClick? {
        return object : BottomActionBarView.OnActionBarElementClick {
            override fun onClick(view: View, element: Int) {
                // -1: left action, -2: main action, -3: right action
                when (element) {
                    BottomActionBarView.LEFT_ICON -> {
                        bottomActionBar?.setLeftActionAnimation(R.drawable.icon_animation_tibiclub, true, object: Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable) {
                                navigator.openFragment(DefaultFragmentFactory(TibiclubContainer::class.java))
                            }
                        })
                    }
                    BottomActionBarView.MAIN_ICON -> {
                        bottomActionBar?.setMainActionAnimation(R.drawable.icon_animation_pointer_out, true, object: Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable) {
                                navigator.openFragment(DefaultFragmentFactory(PoiFragmentContainer::class.java))
                            }
                        })
                    }
                    BottomActionBarView.RIGHT_ICON -> {
                        bottomActionBar?.setRightActionAnimation(R.drawable.icon_animation_settings, true, object: Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable) {
                                navigator.openFragment(DefaultFragmentFactory(ConfigurationFragment::class.java))
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Consumes the back press only to close an open info panel; returning false lets the
        // activity handle it as usual.
        if (infoView?.isVisible() == true) {
            infoView?.hide()
            return true
        }
        return false
    }

    /**
     * The three loads are independent and each updates its own section. Responses other than
     * Success and Error are ignored, and so is an answer that comes after the view is gone.
     */
    override fun loadData(shouldRefresh: Boolean) {
        // An Error hides the highlights title and the carousel together.
        homePresenter.loadHighlights { response ->
            view ?: return@loadHighlights
            when (response) {
                is Response.Success -> highlightsAdapter.showItems(response.data)
                is Response.Error -> changeViewVisibility(requireView().findViewById(R.id.highlights_title), requireView().findViewById(R.id.highlights)) { false }
                else -> {}
            }
        }

        // On an Error both the activities title and its card are hidden; on Success
        // `showLastActivity` fills them and shows them.
        homePresenter.loadLastActivity { response ->
            view ?: return@loadLastActivity
            when (response) {
                is Response.Success -> showLastActivity(response.data)
                is Response.Error -> changeViewVisibility(requireView().findViewById(R.id.activities_title), requireView().findViewById(R.id.activities_container)) { false }
                else -> {}
            }
        }

        // Only a Success starts the message animation; any other response leaves the icon
        // unchanged.
        homePresenter.areMessagesUnread { response ->
            view ?: return@areMessagesUnread
            when (response) {
                is Response.Success -> startMessageAnimation()
                else -> {}
            }
        }
    }

    private fun showLastActivity(activity: Activity) {
        // Title and description are put into the default language and then decoded from HTML
        // before display.
        requireView().findViewById<TextView>(R.id.activity_title)?.text = activity.data.title.toDefaultLanguage().decodeFromHtml()
        requireView().findViewById<TextView>(R.id.activity_text)?.text = activity.data.description.toDefaultLanguage().decodeFromHtml()
        requireView().findViewById<ConstraintLayout>(R.id.activities_cont)?.setOnClickListener {
            // The click captures this activity and opens the calendar with its start date as a
            // string.
            navigator.openFragment(DetailFragmentFactory(ActivityCalendarFragment::class.java, activity.startDate.toString()))
        }

        // Shown only after its fields are filled; this is the reverse of the Error branch in
        // `loadData`.
        changeViewVisibility(requireView().findViewById<TextView>(R.id.activities_title), requireView().findViewById<CardView>(R.id.activities_container)) { true }
    }


    private fun startMessageAnimation() {
        // Replaces the image of the same `ImageView` that already opens the messages screen, so
        // its click listener still works.
        val message = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.icon_animation_message)
        val message_icon = requireView().findViewById<ImageView>(R.id.message)
        message_icon?.setImageDrawable(message)
        message?.start()
    }

    override fun onItemClick(view: View, item: Any) {
        // The two type checks are independent. A `Highlight` opens `HighlightDetailFragment`, a
        // `HomeHighlight` is routed by its type, and any other item does nothing.
        if (item is Highlight) {
            navigator.openFragment(DetailFragmentFactory(HighlightDetailFragment::class.java, item.id, exitTransition = Fade(Fade.OUT)))
        }

        if (item is HomeHighlight) {
            // Only POI and ACTIVITY open a detail screen; other item types are ignored.
            when (item.type) {
                ItemType.POI -> openItemView(PoiDetailFragment::class.java, item)
                ItemType.ACTIVITY -> openItemView(ActivityDetailFragment::class.java, item)
                else -> {}
            }
        }
    }

    private fun openItemView(fragment: Class<out Fragment>, item: HomeHighlight) {
        // Every carousel detail opens with a fade-out exit transition on this screen.
        navigator.openFragment(DetailFragmentFactory(fragment, item.id, exitTransition = Fade(Fade.OUT)))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Detaching and reattaching rebuilds the view with the new configuration's resources,
        // running `releaseViewComponents` and `initializeViewComponents` again.
        fragmentManager?.beginTransaction()?.detach(this)?.attach(this)?.commit()
    }

    companion object {
        /**
         * These tags are given to the info panel by the tiles and matched again in its click
         * handler to pick the link.
         */
        const val BUY_TICKETS = "BuyTickets"
        const val PANORAMIC_AREA = "PanoramicArea"
    }
}
