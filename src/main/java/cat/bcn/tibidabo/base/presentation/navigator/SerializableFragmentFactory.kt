/*
 * Fragment factory that places the given fragment class in left_container in both orientations. It
 * passes one optional Serializable as the only argument and uses the class name as the back-stack
 * tag.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.os.Bundle
import android.transition.Transition
import android.view.View
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.R
import java.io.Serializable

class SerializableFragmentFactory(
    private val fragment: Class<out Fragment>,
    private val serializable: Serializable? = null,
    sharedElements: Map<String, View>? = null,
    enterTransition: Transition? = null,
    exitTransition: Transition? = null
) : BaseFragmentFactory(sharedElements, enterTransition, exitTransition) {

    override fun getLandscapeContainer(): Int = R.id.left_container

    override fun getPortraitContainer(): Int = R.id.left_container

    override fun getBackStackTag(): String = fragment.name

    /**
     * Each call makes a new instance through the public no-argument constructor and attaches a
     * fresh argument bundle.
     */
    override fun create(): Fragment = fragment.newInstance().also { it.arguments = createArguments() }

    override fun createArguments(): Bundle {
        return Bundle().apply {
            // The value is stored under SERIALIZABLE even when it is null, so the key is always in
            // the bundle.
            putSerializable(SERIALIZABLE, serializable)
        }
    }

    companion object {
        const val SERIALIZABLE = "serializable"
    }
}
