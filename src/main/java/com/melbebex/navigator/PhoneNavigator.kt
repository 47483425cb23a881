/*
 * Phone navigator using the portrait container and portrait orientation; one or fewer back stack
 * entries counts as the last fragment.
 */
package com.melbebex.navigator

import android.content.pm.ActivityInfo

import androidx.appcompat.app.AppCompatActivity

class PhoneNavigator(activity: AppCompatActivity) : Navigator(activity) {

    override fun getContainerFor(fragmentFactory: FragmentFactory): Int {
        return fragmentFactory.getPortraitContainer()
    }

    override fun isLastFragment(): Boolean {
        val currentActivity = activity.get()
        // A null activity or manager gives -1, which also counts as last.
        val stackSize = currentActivity?.supportFragmentManager?.backStackEntryCount ?: -1

        return stackSize <= 1
    }

    override val screenOrientation: Int get() = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
