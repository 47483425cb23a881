/*
 * Builds a fragment of the given class by reflection and passes the id to it as a string argument
 * under ITEM_ID. Both orientations use the same left container, and no back-stack tag is given.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.os.Bundle
import android.transition.Transition
import android.view.View
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.R

class UnstackedFragmentFactory(
    private val fragment: Class<out Fragment>,
    private val id: String,
    sharedElements: Map<String, View>? = null,
    enterTransition: Transition? = null,
    exitTransition: Transition? = null,
) : BaseFragmentFactory(sharedElements, enterTransition, exitTransition) {

    /**
     * newInstance needs a public no-argument constructor on the fragment class, which is why the
     * id is passed in the arguments Bundle.
     */
    override fun create(): Fragment = fragment.newInstance()
        .apply { arguments = createArguments() }

    override fun createArguments() : Bundle
        = Bundle().apply { putString(ITEM_ID, id) }

    override fun getBackStackTag() : String? = null

    override fun getPortraitContainer(): Int = R.id.left_container

    override fun getLandscapeContainer(): Int = R.id.left_container

    companion object {
        const val ITEM_ID = "ITEM_ID"
    }
}
