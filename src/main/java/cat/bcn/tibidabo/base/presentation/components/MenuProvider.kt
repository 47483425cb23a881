/*
 * Builds the fixed list of menu entries. Each entry pairs a numeric id with a string resource for
 * its label and a drawable resource for its icon. The ids run from 1 to 11 in ascending order, and
 * the list returns the entries in that same order.
 */
package cat.bcn.tibidabo.base.presentation.components

import cat.bcn.tibidabo.R

import com.melbebex.hestia.MenuItem

object MenuProvider {

    /**
     * Each call builds and returns a new mutable list, so a caller may add, remove or reorder
     * entries without affecting later calls. Because every id is distinct, a lookup by menuId
     * finds at most one entry.
     */
    fun loadMenus(): MutableList<MenuItem> = mutableListOf(
        MenuItem(
            menuId = 1,
            menuNameId = R.string.start,
            menuIconId = R.drawable.ic_home_stroke
        ),

        MenuItem(
            menuId = 2,
            menuNameId = R.string.timetable,
            menuIconId = R.drawable.ic_clock_stroke
        ),

        MenuItem(
            menuId = 3,
            menuNameId = R.string.attractions,
            menuIconId = R.drawable.ic_attractions_stroke
        ),

        MenuItem(
            menuId = 4,
            menuNameId = R.string.map,
            menuIconId = R.drawable.ic_to_get_stroke
        ),

        MenuItem(
            menuId = 5,
            menuNameId = R.string.activities,
            menuIconId = R.drawable.ic_activitates_stroke
        ),

        MenuItem(
            menuId = 6,
            menuNameId = R.string.alerts,
            menuIconId = R.drawable.ic_message_stroke
        ),

        MenuItem(
            menuId = 7,
            menuNameId = R.string.favourites,
            menuIconId = R.drawable.ic_favourites_stroke
        ),

        MenuItem(
            menuId = 8,
            menuNameId = R.string.tibiclub,
            menuIconId = R.drawable.ic_user_stroke
        ),

        MenuItem(
            menuId = 9,
            menuNameId = R.string.poll,
            menuIconId = R.drawable.ic_query_stroke
        ),

        MenuItem(
            menuId = 10,
            menuNameId = R.string.settings,
            menuIconId = R.drawable.ic_settings_stroke
        ),

        MenuItem(
            menuId = 11,
            menuNameId = R.string.help,
            menuIconId = R.drawable.ic_help
        )
    )
}
