/*
 * Fragment factory that places the given fragment class in left_container in both orientations and
 * passes an item id and title as string arguments. The class name is the back-stack tag, so detail
 * screens of the same class share one tag whatever their id.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.os.Bundle
import android.transition.Transition
import android.view.View
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.R

class DetailFragmentFactory(
    private val fragment: Class<out Fragment>,
    private val id: String,
    private val title: String = "",
    sharedElements: Map<String, View>? = null,
    enterTransition: Transition? = null,
    exitTransition: Transition? = null
) : BaseFragmentFactory(sharedElements, enterTransition, exitTransition) {

    override fun getLandscapeContainer(): Int = R.id.left_container

    override fun getPortraitContainer(): Int = R.id.left_container

    override fun getBackStackTag(): String = fragment.name

    /**
     * newInstance needs a public no-argument constructor. The arguments are set before the
     * fragment is returned.
     */
    override fun create(): Fragment = fragment.newInstance().also { it.arguments = createArguments() }

    override fun createArguments(): Bundle {
        return Bundle().apply {
            putString(ITEM_ID, id)
            putString(ITEM_TITLE, title)
        }
    }

    companion object {
        /**
         * Keys under which createArguments stores the id and the title. The title is an empty
         * string when none is given.
         */
        const val ITEM_ID = "ITEM_ID"
        const val ITEM_TITLE = "ITEM_TITLE"
    }
}
