/*
 * Tablet navigation: orientation is left to the device, and both the fragment container and the
 * "last fragment" test depend on the current orientation. That orientation is read through the
 * activity reference at each call.
 */
package com.melbebex.navigator

import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

class TabletNavigator(activity: AppCompatActivity): Navigator(activity) {

    /**
     * Unspecified lets the system pick the orientation, unlike a fixed-orientation navigator.
     */
    override val screenOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun getContainerFor(fragmentFactory: FragmentFactory): Int {
        return if(isLandscape()) {
            fragmentFactory.getLandscapeContainer()

        } else {
            fragmentFactory.getPortraitContainer()
        }
    }

    override fun isLastFragment(): Boolean {
        val activityRef = activity.get()
        var isLastFragment = false

        if (activityRef != null) {

            // With two back-stack entries this is true in landscape but false in portrait.
            isLastFragment = if(isLandscape()) {
                activityRef.supportFragmentManager.backStackEntryCount <= 2

            } else {
                activityRef.supportFragmentManager.backStackEntryCount <= 1
            }
        }

        return isLastFragment
    }

    /**
     * Returns false when the activity is gone or has no configuration, so the portrait path is
     * chosen.
     */
    private fun isLandscape(): Boolean {
        val activityRef = activity.get()
        var isLandscape = false
        if (activityRef != null) {
            val resources = activityRef.resources
            if (resources != null) {
                val configuration = resources.configuration
                if (configuration != null
                    && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isLandscape = true
                }
            }
        }
        return isLandscape
    }
}
