package com.melbebex.navigator

import android.os.Bundle
import android.transition.Transition
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Builds a fragment with its arguments and tells the navigator where it goes. A null back-stack
 * tag leaves the fragment untagged.
 */
abstract class FragmentFactory {

    abstract fun create(): Fragment

    abstract fun createArguments(): Bundle

    abstract fun getBackStackTag(): String?

    abstract fun getPortraitContainer(): Int

    abstract fun getLandscapeContainer(): Int

    /**
     * Views shared with the new fragment, keyed by their transition name.
     */
    open fun getSharedElement(): Map<String, View>? = null

    open fun getEnterTransition(): Transition? = null

    open fun getExitTransition(): Transition? = null
}
