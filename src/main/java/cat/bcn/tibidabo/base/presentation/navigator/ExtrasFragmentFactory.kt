/*
 * Builds a fragment from its class with a copy of the given bundle as its arguments, shown in the
 * left container in either orientation and tagged by class name.
 */
package cat.bcn.tibidabo.base.presentation.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.R

/**
 * Opens the fragment class with the given bundle as its arguments.
 */
class ExtrasFragmentFactory(private val fragment: Class<out Fragment>, private val extras: Bundle) :
    BaseFragmentFactory() {

    override fun getLandscapeContainer(): Int = R.id.left_container

    override fun getPortraitContainer(): Int = R.id.left_container

    override fun getBackStackTag(): String = fragment.name

    override fun create(): Fragment = fragment.newInstance().also { it.arguments = createArguments() }

    /**
     * A fresh copy per call, so no created fragment changes the factory's bundle.
     */
    override fun createArguments(): Bundle = Bundle(extras)
}
