/*
 * Declares how an Intent for an activity is built from a context.
 */
package com.melbebex.navigator

import android.content.Context
import android.content.Intent

abstract class ActivityFactory {

    abstract fun getIntent(context: Context): Intent
}
