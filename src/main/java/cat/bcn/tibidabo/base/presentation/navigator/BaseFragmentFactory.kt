/*
 * Holds the optional shared-element map and enter and exit transitions given by subclasses and
 * returns them unchanged through the navigator getters. Each one defaults to null.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.transition.Transition
import android.view.View
import com.melbebex.navigator.FragmentFactory

abstract class BaseFragmentFactory(
    private val sharedElements: Map<String, View>? = null,
    private val enterTransition: Transition? = null,
    private val exitTransition: Transition? = null
) : FragmentFactory() {

    override fun getSharedElement(): Map<String, View>? = sharedElements

    override fun getEnterTransition(): Transition? = enterTransition

    override fun getExitTransition(): Transition? = exitTransition
}
