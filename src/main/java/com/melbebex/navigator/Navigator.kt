package com.melbebex.navigator

import android.content.ActivityNotFoundException

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import java.lang.ref.WeakReference

/**
 * Opens fragments into the container the factory names for this screen, and activities from their
 * factories. Fragments that share a back-stack tag replace each other: opening one pops the stack
 * back past the earlier entry with that tag first.
 */
abstract class Navigator(activity: AppCompatActivity) {

    protected val activity: WeakReference<AppCompatActivity> = WeakReference(activity)

    abstract val screenOrientation: Int

    init {
        activity.requestedOrientation = screenOrientation
    }

    abstract fun getContainerFor(fragmentFactory: FragmentFactory): Int

    abstract fun isLastFragment(): Boolean

    fun openFragment(fragment: FragmentFactory) {
        val fragmentManager = activity.get()?.supportFragmentManager ?: return
        val backStackTag = fragment.getBackStackTag()

        if (backStackTag != null) {
            fragmentManager.popBackStack(backStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val newFragment = fragment.create()
        fragment.getEnterTransition()?.let { newFragment.enterTransition = it }
        fragment.getExitTransition()?.let { newFragment.exitTransition = it }

        fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            fragment.getSharedElement()?.forEach { (name, view) -> addSharedElement(view, name) }
            replace(getContainerFor(fragment), newFragment, backStackTag)
            addToBackStack(backStackTag)
        }.commit()
    }

    /**
     * The last fragment closes the activity with it.
     */
    fun closeCurrentFragment() {
        val currentActivity = activity.get() ?: return

        if (isLastFragment()) {
            currentActivity.finish()
        } else {
            currentActivity.supportFragmentManager.popBackStack()
        }
    }

    fun isFragmentVisible(fragment: Class<*>): Boolean =
        activity.get()?.supportFragmentManager?.fragments?.any { fragment.isInstance(it) && it.isVisible } ?: false

    /**
     * onError runs when no installed app can handle the factory's intent.
     */
    fun openActivity(factory: ActivityFactory, onError: () -> Unit = {}) {
        val currentActivity = activity.get() ?: return

        try {
            currentActivity.startActivity(factory.getIntent(currentActivity))
        } catch (exception: ActivityNotFoundException) {
            onError()
        }
    }

    fun closeCurrentActivity() {
        activity.get()?.finish()
    }
}
