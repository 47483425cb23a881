/*
 * Sets up and drives a side drawer menu. On construction it loads the menu items, sets the header
 * image and footer text, and wires the listeners, so the drawer and menu passed in should already
 * exist. Selecting a menu item opens the matching screen through the navigator and then closes the
 * drawer. When the header image's drawable is Animatable, its animation runs only while the drawer
 * is open. All drawer control works on the start edge, and each step is skipped when the menu or
 * drawer is null.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityCalendarFragment
import cat.bcn.tibidabo.base.presentation.components.MenuProvider
import cat.bcn.tibidabo.base.presentation.navigator.DefaultFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.SerializableFragmentFactory
import cat.bcn.tibidabo.configuration.presentation.fragments.ConfigurationFragment
import cat.bcn.tibidabo.favourites.presentation.fragments.FavouritesFragment
import cat.bcn.tibidabo.help.presentation.fragments.HelpFragment
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import cat.bcn.tibidabo.message.presentation.fragments.MessagesFragment
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.fragments.PoiFragmentContainer
import cat.bcn.tibidabo.pois.presentation.fragments.PoiTypeFragmentContainer
import cat.bcn.tibidabo.poll.presentation.fragments.PollFragment
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubContainer
import cat.bcn.tibidabo.timetable.presentation.fragments.TimeTableFragment
import com.melbebex.navigator.Navigator
import com.melbebex.hestia.HermesLateralMenu
import com.melbebex.hestia.MenuItem
import com.melbebex.morpho.OnItemClickListener

class LateralMenuView(
    private val context: Context,
    private val navigator: Navigator,
    private val lateralMenu: HermesLateralMenu?,
    private val drawerLayout: DrawerLayout?
): OnItemClickListener {

    private val action = lateralMenu?.getHeader()?.findViewById<ImageView>(R.id.header_action)
    private val headerImage = lateralMenu?.getHeader()?.findViewById<ImageView>(R.id.icon)
    private val version = lateralMenu?.getFooter()?.findViewById<TextView>(R.id.menu_version)

    init {
        initializeViewComponents()
        initializeViewListeners()
    }

    private fun initializeViewComponents() {
        // A drawable that is already Animatable is kept so its animation can be started on open.
        // Anything else is replaced with a static plane icon.
        if(headerImage?.drawable !is Animatable) headerImage?.setImageResource(R.drawable.ic_plane)
        lateralMenu?.addMenuItems(MenuProvider.loadMenus())
        version?.text = "v2.1.2 release (2025073013)"
    }

    private fun initializeViewListeners() {
        action?.setOnClickListener {
            hide()
        }

        // Only opening and closing matter here: opening starts the header animation and closing
        // stops it, so it does not run while the drawer is hidden.
        drawerLayout?.addDrawerListener(object: DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) { /* NO OP */ }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) { /* NO OP */ }

            override fun onDrawerClosed(drawerView: View) {
                (headerImage?.drawable as? Animatable)?.stop()
            }

            override fun onDrawerOpened(drawerView: View) {
                (headerImage?.drawable as? Animatable)?.start()
            }
        })

        // This class is the menu's item listener, so taps arrive in onItemClick.
        lateralMenu?.setOnMenuItemClickListener(this)
    }

    /**
     * True only when the drawer exists and its start-side drawer is open.
     */
    fun isVisible() = drawerLayout?.isDrawerOpen(Gravity.START)==true

    fun hide() {
        drawerLayout?.closeDrawer(Gravity.START)
    }

    fun show() {
        drawerLayout?.openDrawer(Gravity.START)
    }

    /**
     * Clicks on anything other than a MenuItem are ignored and leave the drawer open.
     */
    override fun onItemClick(view: View, item: Any) {
        if(item is MenuItem) {
            // Menu item ids as defined by MenuProvider
            when(item.id.toInt()) {
                1 -> navigator.openFragment(DefaultFragmentFactory(HomeFragment::class.java))
                2 -> navigator.openFragment(DefaultFragmentFactory(TimeTableFragment::class.java))
                // Unlike the other screens, this one is opened with a serializable argument, the
                // ATTRACTION type, through SerializableFragmentFactory.
                3 -> navigator.openFragment(SerializableFragmentFactory(PoiTypeFragmentContainer::class.java, Type.ATTRACTION))
                4 -> navigator.openFragment(DefaultFragmentFactory(PoiFragmentContainer::class.java))
                5 -> navigator.openFragment(DefaultFragmentFactory(ActivityCalendarFragment::class.java))
                6 -> navigator.openFragment(DefaultFragmentFactory(MessagesFragment::class.java))
                7 -> navigator.openFragment(DefaultFragmentFactory(FavouritesFragment::class.java))
                8 -> navigator.openFragment(DefaultFragmentFactory(TibiclubContainer::class.java))
                9 -> navigator.openFragment(DefaultFragmentFactory(PollFragment::class.java))
                10 -> navigator.openFragment(DefaultFragmentFactory(ConfigurationFragment::class.java))
                11 -> navigator.openFragment(DefaultFragmentFactory(HelpFragment::class.java))
            }
            // Runs for every MenuItem, so an id outside 1 to 11 opens nothing but still closes the
            // drawer.
            hide()
        }
    }
}
