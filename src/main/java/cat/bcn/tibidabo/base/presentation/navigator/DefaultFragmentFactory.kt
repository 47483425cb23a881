package cat.bcn.tibidabo.base.presentation.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.R

/**
 * Opens the fragment class with empty arguments in the left container, tagged with its class name.
 */
class DefaultFragmentFactory(private val fragment: Class<out Fragment>) : BaseFragmentFactory() {

    override fun getLandscapeContainer(): Int = R.id.left_container

    override fun getPortraitContainer(): Int = R.id.left_container

    override fun getBackStackTag(): String = fragment.name

    /**
     * newInstance needs a public no-argument constructor on the fragment class.
     */
    override fun create(): Fragment = fragment.newInstance().also { it.arguments = createArguments() }

    override fun createArguments(): Bundle = Bundle()
}
