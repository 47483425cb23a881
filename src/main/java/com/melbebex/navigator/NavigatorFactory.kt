/*
 * Returns a TabletNavigator for large or xlarge screens and a PhoneNavigator otherwise.
 */
package com.melbebex.navigator

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

class NavigatorFactory {

    fun create(activity: AppCompatActivity): Navigator {
        return if (activity.isTablet()) {
            TabletNavigator(activity)
        } else PhoneNavigator(activity)
    }

    private fun Context.isTablet(): Boolean {
        // The mask keeps only the size class bits of screenLayout before comparing.
        return (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
